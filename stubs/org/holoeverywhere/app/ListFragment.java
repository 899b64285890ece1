/*
 * Stand-in for the org.holoeverywhere library, which no registry serves: a small replacement
 * written from this app's calls, with only the members that it uses.
 */
package org.holoeverywhere.app;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.holoeverywhere.widget.ListView;

public class ListFragment extends android.support.v4.app.ListFragment {
	@Override
	public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only a list, without the empty-text and progress views of the support ListFragment's
		// default layout.
		ListView list = new ListView(getActivity(), null);
		list.setId(android.R.id.list);
		return list;
	}

	@Override
	public ListView getListView() {
		return (ListView) super.getListView();
	}

	public ActionBar getSupportActionBar() {
		return ((Activity) getActivity()).getSupportActionBar();
	}
}
