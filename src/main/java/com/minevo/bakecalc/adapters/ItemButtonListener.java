/*
 * Remembers a resource ID and a row ID given at construction and hands both, with the clicked
 * view, to an OnButtonClickListener, so one callback can tell which button in which row was
 * pressed.
 */
package com.minevo.bakecalc.adapters;

import android.view.View;

public class ItemButtonListener implements View.OnClickListener {
	
	public static interface OnButtonClickListener {
		public void onItemButtonClick(View v, int resID, int id);
	}
	
	private OnButtonClickListener mListener;
	private int mResID;
	private int mID;

	public ItemButtonListener(OnButtonClickListener listener, int resid, int id) {
		mListener = listener;
		mResID = resid;
		mID = id;
	}
	
	@Override
	public void onClick(View v) {
		mListener.onItemButtonClick(v, mResID, mID);
	}

}
