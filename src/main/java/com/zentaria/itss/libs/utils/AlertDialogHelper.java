/*
 * A themed Dialog whose layout, and so which views exist, is chosen by a static create factory.
 * Setters reach into that layout by view id, so each setter suits only the dialog kinds whose
 * layout has that view. The three button ids share one ButtonListener from construction on. That
 * listener reads the callback only when a button is clicked, so setCallback may come before or
 * after show. The picker factory puts a wheel view into the dialog, and getSelectedValue reads it
 * back.
 */
package com.zentaria.itss.libs.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.zentaria.R;
import com.zentaria.itss.libs.wheel.WheelDatePicker;
import com.zentaria.itss.libs.wheel.WheelView;

/**
 * The app's dialog. A type code picks the layout and buttons; a picker dialog shows a wheel and
 * reads its value back. The buttons call the DialogCallback that setCallback hands in (see
 * DialogCallback).
 */
public class AlertDialogHelper extends Dialog {

	/** An input field (dialog_edit), confirm and cancel. */
	public static final int TYPE_INPUT = 0xCCAA0002;
	/** A message with one button. */
	public static final int TYPE_NOTIFY = 0xCCAA0003;
	/** A message under a red title, one button. */
	public static final int TYPE_ERROR = 0xCCAA0004;
	/** A spinning progress bar with "loading", no buttons. */
	public static final int TYPE_PROGRESS = 0xCCAA0005;
	/** A message with confirm and cancel. */
	public static final int TYPE_CONFIRM = 0xCCAA0006;
	/** A message with confirm, third and cancel. */
	public static final int TYPE_THREE_BUTTONS = 0xCCAA0007;
	/** A list of rows, no buttons. */
	public static final int TYPE_LIST = 0xCCAA0008;

	/**
	 * Read at click time; when it is null, confirm and cancel only close the dialog.
	 */
	private DialogCallback callback;
	// The wheel of a picker dialog, null otherwise.
	private View content;
	private String defaultValue = "";

	private AlertDialogHelper(Context context, int layoutId) {
		super(context, R.style.dialog_style_theme);
		setContentView(layoutId);
		ButtonListener listener = new ButtonListener(this);
		// A layout that lacks one of these ids simply leaves that button unwired.
		for (int id : new int[] { R.id.dialog_btn_confirm, R.id.dialog_btn_third,
				R.id.dialog_btn_cancel }) {
			View button = findViewById(id);
			if (button != null) {
				button.setOnClickListener(listener);
			}
		}
	}

	/**
	 * A dialog of the given type code; an unknown code gives the one-button notice.
	 */
	public static AlertDialogHelper create(Context context, int type) {
		AlertDialogHelper dialog;
		// The list, progress, input, confirm and three-button kinds return at once and keep their
		// cancel button; the error and notice kinds fall through and have it removed.
		switch (type) {
		case TYPE_LIST:
			return new AlertDialogHelper(context, R.layout.dialog_choose);
		case TYPE_PROGRESS:
			dialog = new AlertDialogHelper(context, R.layout.dialog_refresh);
			// A progress dialog does not close when the user taps outside it.
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		case TYPE_INPUT:
			return new AlertDialogHelper(context, R.layout.dialog_edit);
		case TYPE_CONFIRM:
			return new AlertDialogHelper(context, R.layout.dialog_notify);
		case TYPE_THREE_BUTTONS:
			dialog = new AlertDialogHelper(context, R.layout.dialog_notify);
			// Uses the same layout as confirm, with the third button made visible.
			dialog.setNeutralButtonVisible(true);
			return dialog;
		case TYPE_ERROR:
			dialog = new AlertDialogHelper(context, R.layout.dialog_error);
			break;
		case TYPE_NOTIFY:
		default:
			dialog = new AlertDialogHelper(context, R.layout.dialog_notify);
			break;
		}
		dialog.findViewById(R.id.dialog_btn_cancel).setVisibility(View.GONE);
		return dialog;
	}

	/**
	 * A picker dialog (confirm and cancel) showing picker, a WheelDatePicker or a WheelView; its
	 * value is read with getSelectedValue.
	 */
	public static AlertDialogHelper create(Context context, View picker) {
		AlertDialogHelper dialog = new AlertDialogHelper(context, R.layout.dialog_selected);
		// A wheel kept by its screen comes back in each new dialog.
		if (picker.getParent() != null) {
			((ViewGroup) picker.getParent()).removeView(picker);
		}
		((ViewGroup) dialog.findViewById(R.id.selected_wheel_content)).addView(picker);
		// Kept so that getSelectedValue knows which picker to read.
		dialog.content = picker;
		// Only the date picker gets a title here; the title of a plain wheel dialog is left to the
		// caller.
		if (picker instanceof WheelDatePicker) {
			dialog.setTitle(R.string.dialog_datepicker);
		}
		return dialog;
	}

	/**
	 * Writes into the layout's own title view instead of the window title.
	 */
	@Override
	public void setTitle(CharSequence title) {
		((TextView) findViewById(R.id.dialog_tv_title)).setText(title);
	}

	/**
	 * The message; in an input dialog it is the hint shown while the field is empty.
	 */
	public void setMessage(CharSequence message) {
		// An input dialog is recognised by its edit field; every other layout must have
		// dialog_tv_message.
		EditText input = (EditText) findViewById(R.id.dialog_edit_et_message);
		if (input != null) {
			input.setHint(message);
		} else {
			((TextView) findViewById(R.id.dialog_tv_message)).setText(message);
		}
	}

	public void setMessage(int resId) {
		setMessage(getContext().getText(resId));
	}

	/**
	 * Shows value as the message, and getSelectedValue returns it while no picker is shown.
	 */
	public void setDefaultValue(String value) {
		// In an input dialog this shows as the field's hint, not as text that getInputText would
		// return.
		defaultValue = value;
		setMessage(value);
	}

	public void setEditTextValue(String value) {
		((EditText) findViewById(R.id.dialog_edit_et_message)).setText(value);
	}

	/**
	 * Fetches url and shows the reply above the input field.
	 */
	public void setUrl(String url) {
		// The fetch is asynchronous, so the dialog shows no reply until UrlReply receives one.
		new AQuery(getContext()).ajax(url, String.class, new UrlReply(this));
	}

	public void setPositiveButton(int resId) {
		((Button) findViewById(R.id.dialog_btn_confirm)).setText(resId);
	}

	public void setNegativeButton(int resId) {
		((Button) findViewById(R.id.dialog_btn_cancel)).setText(resId);
	}

	public void setNeutralButtonVisible(boolean visible) {
		findViewById(R.id.dialog_btn_third).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setNeutralButtonText(CharSequence text) {
		((Button) findViewById(R.id.dialog_btn_third)).setText(text);
	}

	public void setNeutralButtonText(int resId) {
		setNeutralButtonText(getContext().getText(resId));
	}

	public void setListAdapter(ListAdapter adapter) {
		((ListView) findViewById(R.id.dialog_choose_lv)).setAdapter(adapter);
	}

	/**
	 * Called with the row the user taps in a list dialog; the dialog stays open.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		((ListView) findViewById(R.id.dialog_choose_lv)).setOnItemClickListener(listener);
	}

	public void setCallback(DialogCallback callback) {
		this.callback = callback;
	}

	/**
	 * The picker's value (WheelDatePicker text or the wheel's item); without a picker the value
	 * set by setDefaultValue, else "".
	 */
	public String getSelectedValue() {
		// The date picker is checked first; a dialog from the type factory has no content and
		// falls through to defaultValue.
		if (content instanceof WheelDatePicker) {
			return ((WheelDatePicker) content).getDateTimeString();
		}
		if (content instanceof WheelView) {
			return ((WheelView) content).getSelectedItem();
		}
		return defaultValue;
	}

	/**
	 * The text in the input field, or null if the dialog has none.
	 */
	public String getInputText() {
		EditText input = (EditText) findViewById(R.id.dialog_edit_et_message);
		// Returns null only for layouts without the edit field; an empty field gives an empty
		// string.
		return input == null ? null : input.getText().toString();
	}

	/**
	 * Confirm and cancel call the callback and close the dialog; the third button calls its
	 * onNeutral and leaves the dialog open.
	 */
	private static class ButtonListener implements View.OnClickListener {
		private final AlertDialogHelper dialog;

		ButtonListener(AlertDialogHelper dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			DialogCallback callback = dialog.callback;
			if (v.getId() == R.id.dialog_btn_third) {
				if (callback != null) {
					callback.onNeutral();
				}
				return;
			}
			if (callback != null) {
				// Any other wired id can only be the cancel button, which calls onCancel.
				if (v.getId() == R.id.dialog_btn_confirm) {
					callback.onConfirm();
				} else {
					callback.onCancel();
				}
			}
			// The dialog is dismissed even with no callback, so confirm and cancel always close
			// it.
			dialog.dismiss();
		}
	}

	/**
	 * Writes the fetched text into the dialog it was made for.
	 */
	private static class UrlReply extends AjaxCallback<String> {
		private final AlertDialogHelper dialog;

		UrlReply(AlertDialogHelper dialog) {
			this.dialog = dialog;
		}

		@Override
		public void callback(String url, String reply, AjaxStatus status) {
			// On a null reply, the message view keeps its text and visibility.
			if (reply != null) {
				TextView message = (TextView) dialog.findViewById(R.id.dialog_tv_message);
				message.setText(reply);
				message.setVisibility(View.VISIBLE);
			}
		}
	}
}
