/*
 * Shows rows of a list from one map of text values per row, and wires each row's buttons to a
 * shared click listener. getView inflates a row only when no recycled view is given, then calls
 * bindView. bindView copies the value stored under each field name into the TextView whose ID sits
 * at the same index. It then gives every listed button a new ItemButtonListener carrying the
 * listener, the button ID and the row position.
 */
package com.minevo.bakecalc.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.TextView;

public class ButtonAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private int mLayout;
	/**
	 * One map per row; getCount, getItem and bindView all index this list by position.
	 */
	private ArrayList<HashMap<String, CharSequence>> mItem;
	private String[] mFieldNames;
	/**
	 * Parallel to mFieldNames: entry i receives the value stored under mFieldNames[i], so it needs
	 * at least as many IDs.
	 */
	private int[] mViews;
	private int[] mButtons;
	private ItemButtonListener.OnButtonClickListener mListener;
	
	public ButtonAdapter(Context context, ArrayList<HashMap<String, CharSequence>> item, int layout, String[] fieldNames, int[] viewIDs, int[] buttonIDs, ItemButtonListener.OnButtonClickListener listener) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mItem = item;
		mLayout = layout;
		mFieldNames = fieldNames;
		mViews = viewIDs;
		mButtons = buttonIDs;
		mListener = listener;
	}
	
	@Override
	public int getCount() {
		return mItem.size();
	}

	@Override
	public Object getItem(int position) {
		return mItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the row ID, so IDs follow list order rather than the items
		// themselves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = mInflater.inflate(mLayout, null);
		bindView(convertView, mContext, position);
		return convertView;
	}
	
	public void bindView(View view, Context context, int position) {
		for (int i = 0; i < mFieldNames.length; i++) {
			String name = mFieldNames[i];
			TextView v = (TextView)view.findViewById(mViews[i]);
			v.setText(mItem.get(position).get(name));
		}
		// Runs on every bind, so a recycled row's buttons get a listener for their new position in
		// place of the old one.
		for (int resID : mButtons) {
			Button btn = (Button)view.findViewById(resID);
			btn.setOnClickListener(new ItemButtonListener(mListener, resID, position));
		}
	}
}
