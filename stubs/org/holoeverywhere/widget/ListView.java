/*
 * Stand-in for the org.holoeverywhere library, which no registry serves: a small replacement
 * written from this app's calls, with only the members that it uses.
 */
package org.holoeverywhere.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class ListView extends android.widget.ListView {
	private ListAdapter mAdapterSource;

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		mAdapterSource = adapter;
		super.setAdapter(adapter);
	}

	/**
	 * The adapter that was set, never the header wrapper that getAdapter may give.
	 */
	public ListAdapter getAdapterSource() {
		return mAdapterSource;
	}
}
