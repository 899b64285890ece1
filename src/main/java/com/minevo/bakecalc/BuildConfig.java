package com.minevo.bakecalc;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
