/*
 * Base for screens opened from another screen: the action bar shows its up arrow while this screen
 * is resumed and hides it on pause.
 */
package com.minevo.bakecalc.fragments;

public class ChildFragment extends BaseFragment {

	@Override
	public void onPause() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		super.onResume();
	}	
	
	/**
	 * Returns to the previous screen.
	 */
	public void doBackStack() {
		getActivity().getSupportFragmentManager().popBackStack();
	}

}
