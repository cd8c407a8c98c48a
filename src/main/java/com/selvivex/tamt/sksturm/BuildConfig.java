package com.selvivex.tamt.sksturm;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
