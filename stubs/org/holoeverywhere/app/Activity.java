/*
 * Stand-in for the org.holoeverywhere library, which no registry serves: a small replacement
 * written from this app's calls, with only the members that it uses.
 */
package org.holoeverywhere.app;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.Arrays;
import java.util.HashMap;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.addon.Addons;
import org.holoeverywhere.addon.IAddon;

public class Activity extends FragmentActivity {
	private final HashMap<Class<?>, Object> mAddons = new HashMap<Class<?>, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(ThemeManager.getDefaultTheme());
		super.onCreate(savedInstanceState);
	}

	@Override
	public LayoutInflater getLayoutInflater() {
		return LayoutInflater.from(this);
	}

	public ActionBar getSupportActionBar() {
		return getActionBar();
	}

	/**
	 * This activity's part of an addon that its @Addons names, made on first use.
	 */
	@SuppressWarnings("unchecked")
	public <T> T addon(Class<? extends IAddon> clazz) {
		Object part = mAddons.get(clazz);
		if (part == null) {
			Addons addons = getClass().getAnnotation(Addons.class);
			if (addons == null || !Arrays.asList(addons.value()).contains(clazz))
				throw new IllegalArgumentException(clazz.getName() + " is not in @Addons");
			try {
				part = clazz.newInstance().obtain(this);
			} catch (InstantiationException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			mAddons.put(clazz, part);
		}
		return (T) part;
	}
}
