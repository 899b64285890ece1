/*
 * Helpers shared by the recipe screens: parsing numeric text, showing warning and confirmation
 * dialogs, finding an ingredient row by name, and rescaling rows. Rows are maps keyed by the
 * DBHelperV1 column names plus NewValue, which holds a scaled amount beside the stored one.
 */
package com.minevo.bakecalc.app;

import android.content.Context;
import android.content.DialogInterface;

import com.minevo.bakecalc.R;
import com.minevo.bakecalc.db.DBHelperV1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.holoeverywhere.app.AlertDialog;

public class Utils {
	/**
	 * Map key for a row's scaled amount, kept beside the stored amount under DBHelperV1._Value.
	 */
	public static final String NewValue = "newvalue";
	
	public static interface OnConfirmListener {
		public void onPositiveClick();
		public void onNegativeClick();
	}

	/**
	 * Returns 0.0 for text that is not a number, so "2.5" gives 2.5 and "abc" gives 0.0; the item
	 * dialog relies on this and rejects amounts of zero or less.
	 */
	public static final double getValue(CharSequence s) {
		double v = 0.0;
		try {
			v = Double.parseDouble((String) s);
		} catch (NumberFormatException e) {
			// not a number: keep 0.0
		}
		return v;
	}
	
	public static final void alertDialog(Context context, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(context.getString(R.string.dialog_inv_item));
		builder.setTitle(title);
		builder.setPositiveButton(context.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
	
	/**
	 * Each button dismisses the dialog before calling the listener, so the listener runs with the
	 * dialog already closed.
	 */
	public static final void confirmDialog(Context context, String message, final OnConfirmListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.dialog_confirm));
		builder.setMessage(message);
		builder.setPositiveButton(context.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				listener.onPositiveClick();
			}
		});
		builder.setNegativeButton(context.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				listener.onNegativeClick();
			}
		});
		builder.show();
	}
	
	/**
	 * Scans in list order and returns the first row whose name_unit entry equals value, or null
	 * when no row matches, including for an empty list.
	 */
	public static final HashMap<String, CharSequence> getItemByKey(ArrayList<HashMap<String, CharSequence>> source, String key, String value) {
		HashMap<String, CharSequence> rst = null;
		Iterator<HashMap<String, CharSequence>> it = source.iterator();
		while(it.hasNext()) {
			HashMap<String, CharSequence> tmp = it.next();
			if (value.equals(tmp.get(DBHelperV1._NameUnit))) {
				rst = tmp;
				break;
			}
		}
		return rst;
	}
	
	/**
	 * Scales every other row by the ratio of the reference row's NewValue to its stored value. For
	 * example, a stored 500 with NewValue 750 gives 1.5, so a row storing 200 gets NewValue
	 * "300.00". The reference row is skipped by identity, so its typed NewValue stays as entered.
	 */
	public static void recalc(ArrayList<HashMap<String, CharSequence>> source, HashMap<String, CharSequence> ref) {
		double r = getValue(ref.get(NewValue)) / getValue(ref.get(DBHelperV1._Value));
		Iterator<HashMap<String, CharSequence>> it = source.iterator();
		while (it.hasNext()) {
			HashMap<String, CharSequence> i = it.next();
			if (i != ref) {
				double v = getValue(i.get(DBHelperV1._Value));
				i.put(NewValue, String.format("%.2f", (v * r)));
			}
		}
	}
	
}
