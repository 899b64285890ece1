/*
 * Stand-in for the org.holoeverywhere library, which no registry serves: a small replacement
 * written from this app's calls, with only the members that it uses.
 */
package org.holoeverywhere.slider;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.holoeverywhere.app.Activity;

/**
 * The side menu's entries, each a fragment class that opens in the content area when picked. The
 * first entry added opens at start, unless a recreated activity has its screen back already.
 */
public class SliderMenu implements AdapterView.OnItemClickListener {
	public static final int BLUE = 0xff33b5e5;

	private final Activity mActivity;
	private final DrawerLayout mDrawer;
	private final View mMenu;
	private final int mContentId;
	private final ArrayList<Class<? extends Fragment>> mFragments = new ArrayList<Class<? extends Fragment>>();
	private final ArrayList<Integer> mColors = new ArrayList<Integer>();
	private final ArrayAdapter<CharSequence> mAdapter;
	private int mCurrent;

	public SliderMenu(Activity activity, DrawerLayout drawer, View menu, int contentId) {
		mActivity = activity;
		mDrawer = drawer;
		mMenu = menu;
		mContentId = contentId;
		// The open entry is marked with its colour.
		mAdapter = new ArrayAdapter<CharSequence>(activity, android.R.layout.simple_list_item_1) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				view.setBackgroundColor(position == mCurrent ? mColors.get(position) : Color.TRANSPARENT);
				return view;
			}
		};
		ListView list = (ListView) menu.findViewById(android.R.id.list);
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(this);
	}

	public void add(int title, Class<? extends Fragment> fragment, int color) {
		mAdapter.add(mActivity.getText(title));
		mFragments.add(fragment);
		mColors.add(color);
		if (mFragments.size() == 1 && mActivity.getSupportFragmentManager().findFragmentById(mContentId) == null)
			show(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mActivity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		show(position);
		mDrawer.closeDrawer(mMenu);
	}

	private void show(int position) {
		mCurrent = position;
		mAdapter.notifyDataSetChanged();
		try {
			replaceFragment(mFragments.get(position).newInstance(), null, false);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Puts the fragment in the content area, on the back stack under name when join_stack is true.
	 */
	public void replaceFragment(Fragment fragment, String name, boolean join_stack) {
		FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
		ft.replace(mContentId, fragment);
		if (join_stack)
			ft.addToBackStack(name);
		ft.commit();
	}
}
