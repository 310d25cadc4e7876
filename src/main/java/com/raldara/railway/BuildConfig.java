package com.raldara.railway;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
