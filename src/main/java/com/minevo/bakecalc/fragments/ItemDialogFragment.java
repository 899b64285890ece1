/*
 * Dialog for entering an ingredient's name and amount. newInstance stores the layout, the item
 * being edited (null for a new one) and a listener in plain fields. onCreateDialog inflates the
 * layout, lets the listener fill it in, and passes button presses to the listener, which decides
 * when to dismiss.
 */
package com.minevo.bakecalc.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.minevo.bakecalc.R;
import com.minevo.bakecalc.db.DBHelperV1;

import java.util.HashMap;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.Dialog;
import org.holoeverywhere.app.DialogFragment;

public class ItemDialogFragment extends DialogFragment {
	public interface ItemDialogFragmentListener {
		public void onCreateDialog(View view, HashMap<String, CharSequence> item);
		public void onDialogPositiveClick(ItemDialogFragment dialog);
		public void onDialogNegativeClick(ItemDialogFragment dialog);
	}
	
	private int mLayout;
	private HashMap<String, CharSequence> mItem;
	private ItemDialogFragmentListener mListener;
	/**
	 * Set by onCreateDialog and returned by getDialog, so it is null until the dialog has been
	 * built.
	 */
	private AlertDialog mDialog;
	
	public static ItemDialogFragment newInstance(int layout, HashMap<String, CharSequence> item, ItemDialogFragmentListener listener) {
		ItemDialogFragment inst = new ItemDialogFragment();
		inst.mLayout = layout;
		inst.mItem = item;
		inst.mListener = listener;
		return inst;
	}

	public HashMap<String, CharSequence> getItem() {
		return mItem;
	}
	
	@Override
	public AlertDialog getDialog() {
		return mDialog;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated by the system, e.g. after a rotation, the dialog has lost its layout and
		// listener, so it closes instead of showing.
		if (savedInstanceState != null) {
			setShowsDialog(false);
			dismiss();
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
 		LayoutInflater inflater = ((Activity)getActivity()).getLayoutInflater();
		View view = inflater.inflate(mLayout, null);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()); 
		// The listener gets the inflated view before the view is handed to the builder, so any
		// prefilled text is in place when the dialog appears.
		if (mListener != null)
			mListener.onCreateDialog(view, mItem);
		builder.setView(view)
        		.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (mListener != null)
					mListener.onDialogPositiveClick(ItemDialogFragment.this);
				else
					dialog.dismiss();
			}
		})
		.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (mListener != null)
					mListener.onDialogNegativeClick(ItemDialogFragment.this);
				else
					dialog.dismiss();
			}
		});
		// When editing, the dialog is titled with the item's name; a new item gets a generic
		// title.
		if (mItem != null)
			builder.setTitle(mItem.get(DBHelperV1._NameUnit));
		else
			builder.setTitle(builder.getContext().getString(R.string.dialog_item));
		mDialog = builder.create();
		return mDialog;
	}
}
