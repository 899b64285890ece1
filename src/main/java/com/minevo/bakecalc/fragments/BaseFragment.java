/*
 * Base for the app's fragments: subclasses inflate their layout through getFragmentView and may
 * return a title from getTitle, which onResume puts in the action-bar subtitle; the default null
 * title leaves the subtitle unchanged.
 */
package com.minevo.bakecalc.fragments;

import android.view.View;
import android.view.ViewGroup;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;

public class BaseFragment extends Fragment {

	/**
	 * Inflates without attaching, leaving that to the fragment manager; returns null when there is
	 * no container.
	 */
	protected View getFragmentView(LayoutInflater inflater, ViewGroup root, int layoutID, boolean attachToRoot) {
		View view = null;
		if (root != null)
			view = inflater.inflate(layoutID, root, false);
		return view;
	}
	
	protected View getFragmentView(LayoutInflater inflater, ViewGroup root, int layoutID) {
		return getFragmentView(inflater, root, layoutID, false);
	}
	
	protected CharSequence getTitle() {
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
		CharSequence title = getTitle();
		if (title != null)
			getSupportActionBar().setSubtitle(title);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
}
