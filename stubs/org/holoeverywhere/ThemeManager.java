/*
 * Stand-in for the org.holoeverywhere library, which no registry serves: a small replacement
 * written from this app's calls, with only the members that it uses.
 */
package org.holoeverywhere;

/**
 * Every Activity of the library wears the default theme.
 */
public final class ThemeManager {
	/** Holo light with a dark action bar. */
	public static final int MIXED = android.R.style.Theme_Holo_Light_DarkActionBar;

	private static int sDefaultTheme = MIXED;

	public static void setDefaultTheme(int theme) {
		sDefaultTheme = theme;
	}

	public static int getDefaultTheme() {
		return sDefaultTheme;
	}
}
