/*
 * Fills row text fields from cursor columns like its parent, then ties each row's buttons to that
 * row's record. After the normal binding, bindView reads the row's _id and gives every listed
 * button a new ItemButtonListener with the shared listener, the button ID and that _id.
 */
package com.minevo.bakecalc.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;

import org.holoeverywhere.widget.Button;

public class RecipeAdapter extends SimpleCursorAdapter {
	private int[] mButtonResIDs;
	private ItemButtonListener.OnButtonClickListener mListener;

	public RecipeAdapter(Context context, int resId, Cursor cursor, String[] field_names, int[] field_resIds, int[] button_resIds, ItemButtonListener.OnButtonClickListener listener) {
		super(context, resId, cursor, field_names, field_resIds, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		mButtonResIDs = button_resIds;
		mListener = listener;
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		super.bindView(view, context, cursor);
		// Buttons get the database _id rather than the list position, so the cursor must include
		// an _id column.
		int id = cursor.getInt(cursor.getColumnIndex("_id"));
		for (int resId : mButtonResIDs) {
			Button btn = (Button)view.findViewById(resId);
			btn.setOnClickListener(new ItemButtonListener(mListener, resId, id));
		}
	}
}
