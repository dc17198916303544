package com.norvedex.lib;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
