/*
 * Converts a dp value to pixels using the application's display density.
 */
package com.evronix.bbs.util;

import com.evronix.bbs.base.BbsApplication;

public class DmUtils {
	
	public static int setDmSize(int dpValue) {
        	// The cast truncates the result; for example, 11 dp at density 1.5 gives 16.5, which
        	// becomes 16.
        	return (int) (dpValue * BbsApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().density);
    }
}
