/*
 * Base for list screens: a subclass names its screen by overriding getTitle, and onResume below
 * shows that name in the action bar.
 */
package com.minevo.bakecalc.fragments;

import org.holoeverywhere.app.ListFragment;

/**
 * The list screens' BaseFragment.
 */
public class BaseListFragment extends ListFragment {

	/**
	 * Null by default, so a screen that does not override this keeps whatever subtitle the
	 * previous screen left.
	 */
	protected CharSequence getTitle() {
		return null;
	}

	/**
	 * A non-null title becomes the action bar subtitle on every resume; null leaves the subtitle
	 * as it was.
	 */
	@Override
	public void onResume() {
		super.onResume();
		CharSequence title = getTitle();
		if (title != null)
			getSupportActionBar().setSubtitle(title);
	}

}
