/*
 * Holds the package's custom permission name as a string constant.
 */
package com.evronix.bbs;

public final class Manifest {
    public static final class permission {
        public static final String bbs="getui.permission.GetuiService.com.evronix.bbs";
    }
}
