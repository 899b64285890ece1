/*
 * Stand-in for the org.holoeverywhere library, which no registry serves: a small replacement
 * written from this app's calls, with only the members that it uses.
 */
package org.holoeverywhere.addon;

import org.holoeverywhere.app.Activity;

/**
 * An addon makes one part of itself for each activity that names it in @Addons.
 */
public interface IAddon {
	Object obtain(Activity activity);
}
