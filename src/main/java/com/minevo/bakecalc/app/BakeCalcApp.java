/*
 * Configures HoloEverywhere in a static block that runs when the application class loads: the
 * debug flag follows BuildConfig.DEBUG, preferences use JSON, the app's widget package is
 * registered with the inflater, and MIXED becomes the default theme.
 */
package com.minevo.bakecalc.app;

import com.minevo.bakecalc.BuildConfig;

import org.holoeverywhere.HoloEverywhere;
import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Application;

public class BakeCalcApp extends Application {
	private static final String PACKAGE = BakeCalcApp.class.getPackage().getName();
	
	static {
		HoloEverywhere.DEBUG = BuildConfig.DEBUG;
				
		HoloEverywhere.PREFERENCE_IMPL = HoloEverywhere.PreferenceImpl.JSON;

		LayoutInflater.registerPackage(PACKAGE + ".widget");
		ThemeManager.setDefaultTheme(ThemeManager.MIXED);
	}

}
