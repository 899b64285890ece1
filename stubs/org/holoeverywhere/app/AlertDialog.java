/*
 * Stand-in for the org.holoeverywhere library, which no registry serves: a small replacement
 * written from this app's calls, with only the members that it uses.
 */
package org.holoeverywhere.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A button calls its listener and does not close the dialog by itself. The views have the
 * platform's ids: the message android.R.id.message, the positive button android.R.id.button1, the
 * negative one android.R.id.button2.
 */
public class AlertDialog extends Dialog {

	protected AlertDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context mContext;
		private CharSequence mTitle;
		private CharSequence mMessage;
		private View mView;
		private CharSequence mPositiveText, mNegativeText;
		private DialogInterface.OnClickListener mPositiveListener, mNegativeListener;

		public Builder(Context context) {
			mContext = context;
		}

		public Context getContext() {
			return mContext;
		}

		public Builder setTitle(CharSequence title) {
			mTitle = title;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			mMessage = message;
			return this;
		}

		public Builder setView(View view) {
			mView = view;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			mPositiveText = text;
			mPositiveListener = listener;
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			return setPositiveButton(mContext.getText(textId), listener);
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			mNegativeText = text;
			mNegativeListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			return setNegativeButton(mContext.getText(textId), listener);
		}

		public AlertDialog create() {
			AlertDialog dialog = new AlertDialog(mContext);
			LinearLayout layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.VERTICAL);
			int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
			layout.setPadding(padding, padding, padding, 0);
			if (mMessage != null) {
				TextView message = new TextView(mContext);
				message.setId(android.R.id.message);
				message.setText(mMessage);
				layout.addView(message);
			}
			if (mView != null)
				layout.addView(mView);
			LinearLayout buttons = new LinearLayout(mContext);
			addButton(dialog, buttons, android.R.id.button2, mNegativeText, mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
			addButton(dialog, buttons, android.R.id.button1, mPositiveText, mPositiveListener, DialogInterface.BUTTON_POSITIVE);
			layout.addView(buttons);
			dialog.setTitle(mTitle);
			dialog.setContentView(layout);
			return dialog;
		}

		private void addButton(final AlertDialog dialog, LinearLayout buttons, int id, CharSequence text,
				final DialogInterface.OnClickListener listener, final int which) {
			if (text == null)
				return;
			Button button = new Button(mContext);
			button.setId(id);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the listener runs, and it is called even when null; the platform's
					// AlertDialog accepts a null listener and dismisses after a click.
					listener.onClick(dialog, which);
				}
			});
			buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}

		public AlertDialog show() {
			AlertDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}
}
