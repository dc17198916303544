package com.norvezo.lib.listings_app_shared;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
