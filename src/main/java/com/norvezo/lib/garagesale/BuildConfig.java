package com.norvezo.lib.garagesale;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
