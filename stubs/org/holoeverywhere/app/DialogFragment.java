/*
 * Stand-in for the org.holoeverywhere library, which no registry serves: a small replacement
 * written from this app's calls, with only the members that it uses.
 */
package org.holoeverywhere.app;

import android.support.v4.app.FragmentManager;

public class DialogFragment extends android.support.v4.app.DialogFragment {
	public void show(FragmentManager manager) {
		show(manager, getClass().getName());
	}
}
