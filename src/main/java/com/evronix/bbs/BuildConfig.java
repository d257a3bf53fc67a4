package com.evronix.bbs;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
