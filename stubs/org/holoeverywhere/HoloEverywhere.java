/*
 * Stand-in for the org.holoeverywhere library, which no registry serves: a small replacement
 * written from this app's calls, with only the members that it uses.
 */
package org.holoeverywhere;

public final class HoloEverywhere {
	public static enum PreferenceImpl {
		JSON
	}

	public static boolean DEBUG = false;
	public static PreferenceImpl PREFERENCE_IMPL = PreferenceImpl.JSON;
}
