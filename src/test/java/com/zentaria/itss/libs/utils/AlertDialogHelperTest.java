/*
 * Exercises AlertDialogHelper's factory for each dialog type code and for wheel pickers. It checks
 * which buttons each layout shows, which DialogCallback method each button calls and whether the
 * dialog then closes. It also checks what getInputText and getSelectedValue return. Dialogs are
 * built on the activity made fresh in setUp, and each button press goes through click, which
 * drains the main looper so posted work such as dismissal is done before the asserts. The calls
 * list lives for the whole test, so later checks compare the full sequence of callbacks so far.
 */
package com.zentaria.itss.libs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.R;
import com.zentaria.itss.libs.wheel.WheelDatePicker;
import com.zentaria.itss.libs.wheel.WheelListPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogHelperTest {

	private Activity activity;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static boolean shown(AlertDialogHelper dialog, int id) {
		// Used only with ids the dialog's layout contains; a missing view would make this throw
		// NullPointerException.
		return dialog.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void click(AlertDialogHelper dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void typeCodesBuildTheirButtonsAndButtonsCallTheCallback() {
		AlertDialogHelper confirm = AlertDialogHelper.create(activity, AlertDialogHelper.TYPE_CONFIRM);
		confirm.setCallback(new DialogCallback() {
			@Override
			public void onConfirm() {
				calls.add("confirm");
			}

			@Override
			public void onCancel() {
				calls.add("cancel");
			}
		});
		confirm.setMessage("m");
		confirm.show();
		assertTrue(shown(confirm, R.id.dialog_btn_confirm) && shown(confirm, R.id.dialog_btn_cancel));
		assertFalse(shown(confirm, R.id.dialog_btn_third));
		// Cancel is expected to call onCancel and also dismiss the dialog.
		click(confirm, R.id.dialog_btn_cancel);
		assertEquals(Arrays.asList("cancel"), calls);
		assertFalse(confirm.isShowing());

		// The third button calls the neutral callback and leaves the dialog open.
		AlertDialogHelper three = AlertDialogHelper.create(activity, AlertDialogHelper.TYPE_THREE_BUTTONS);
		// This callback overrides only onConfirm and onNeutral, so DialogCallback's other methods
		// must have bodies of their own.
		three.setCallback(new DialogCallback() {
			@Override
			public void onConfirm() {
				calls.add("positive");
			}

			@Override
			public void onNeutral() {
				calls.add("neutral");
			}
		});
		three.show();
		click(three, R.id.dialog_btn_third);
		assertTrue(three.isShowing());
		click(three, R.id.dialog_btn_confirm);
		assertFalse(three.isShowing());

		AlertDialogHelper notify = AlertDialogHelper.create(activity, AlertDialogHelper.TYPE_NOTIFY);
		notify.setCallback(new DialogCallback() {
			@Override
			public void onConfirm() {
				calls.add("click");
			}
		});
		// The buttons are checked before show, so create is expected to build the dialog's views
		// already.
		assertFalse(shown(notify, R.id.dialog_btn_cancel));
		notify.show();
		click(notify, R.id.dialog_btn_confirm);

		AlertDialogHelper error = AlertDialogHelper.create(activity, AlertDialogHelper.TYPE_ERROR);
		error.setMessage("failed");
		// The error dialog is never shown; its message is read straight from the view, so
		// setMessage is expected to write to the layout at once.
		assertFalse(shown(error, R.id.dialog_btn_cancel));
		assertEquals("failed", ((TextView) error.findViewById(R.id.dialog_tv_message)).getText().toString());

		// The three-button dialog's confirm logs positive after neutral, and notify's press logs
		// click; the error dialog has no callback, so it adds nothing.
		assertEquals(Arrays.asList("cancel", "neutral", "positive", "click"), calls);

		// A plain DialogCallback's third button is its onCancel (the "now"/"clear" buttons).
		AlertDialogHelper picker = AlertDialogHelper.create(activity, new WheelDatePicker(activity));
		picker.setCallback(new DialogCallback() {
			@Override
			public void onCancel() {
				calls.add("third");
			}
		});
		// The third button is made visible before showing, since the test presses it.
		picker.setNeutralButtonVisible(true);
		picker.show();
		click(picker, R.id.dialog_btn_third);
		assertEquals("third", calls.get(calls.size() - 1));
	}

	@Test
	public void inputDialogReturnsTheTypedText() {
		final AlertDialogHelper input = AlertDialogHelper.create(activity, AlertDialogHelper.TYPE_INPUT);
		input.setCallback(new DialogCallback() {
			@Override
			public void onConfirm() {
				// input is final so that the anonymous callback can read the typed text when
				// confirm is pressed.
				calls.add(input.getInputText());
			}
		});
		input.setMessage(R.string.dialog_confirm);
		input.show();
		EditText field = (EditText) input.findViewById(R.id.dialog_edit_et_message);
		// A message given as a resource id is expected to become the field's hint, not its text,
		// so the text starts empty.
		assertEquals(activity.getString(R.string.dialog_confirm), field.getHint().toString());
		assertEquals("", input.getInputText());
		field.setText("reason");
		click(input, R.id.dialog_btn_confirm);
		assertEquals(Arrays.asList("reason"), calls);
		// Dialogs without a field have no number, so PickerDialogLayout reports their value.
		assertNull(AlertDialogHelper.create(activity, AlertDialogHelper.TYPE_NOTIFY).getInputText());
	}

	@Test
	public void progressHasNoButtonsAndListReportsTheChosenRow() {
		AlertDialogHelper progress = AlertDialogHelper.create(activity, AlertDialogHelper.TYPE_PROGRESS);
		// The progress layout has no confirm button at all, so findViewById gives null rather than
		// a hidden view.
		assertNull(progress.findViewById(R.id.dialog_btn_confirm));

		AlertDialogHelper list = AlertDialogHelper.create(activity, AlertDialogHelper.TYPE_LIST);
		list.setListAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b" }));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				calls.add(parent.getItemAtPosition(position) + "#" + id);
			}
		});
		list.show();
		// Idling lets the ListView create its rows, so getChildAt(1) has a view to click.
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = (ListView) list.findViewById(R.id.dialog_choose_lv);
		// Row 1 with id 1 reaches the listener as "b#1"; choosing a row is expected to leave the
		// list dialog open.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		assertEquals(Arrays.asList("b#1"), calls);
		assertTrue(list.isShowing());
	}

	@Test
	public void pickerDialogsReturnTheWheelValue() throws Exception {
		WheelListPicker wheel = new WheelListPicker(activity);
		wheel.setItems(new ArrayList<String>(Arrays.asList("08:00~17:00", "09:00~18:00")));
		final AlertDialogHelper dialog = AlertDialogHelper.create(activity, wheel);
		dialog.setCallback(new DialogCallback() {
			@Override
			public void onConfirm() {
				calls.add(dialog.getSelectedValue());
			}
		});
		dialog.show();
		// The wheel moves after show, and confirm reports the value at press time: index 1 is the
		// second range.
		wheel.setCurrentItem(1);
		click(dialog, R.id.dialog_btn_confirm);
		assertEquals(Arrays.asList("09:00~18:00"), calls);

		WheelDatePicker date = new WheelDatePicker(activity);
		date.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2013-07-12 16:50"));
		// Hiding the hour and minute columns leaves only the date, so the value is the date alone.
		date.setFieldsHidden(false, false, false, true, true);
		assertEquals("2013-07-12", AlertDialogHelper.create(activity, date).getSelectedValue());
		// Without a picker the value is the one given with setDefaultValue.
		AlertDialogHelper confirm = AlertDialogHelper.create(activity, AlertDialogHelper.TYPE_CONFIRM);
		// A dialog with no picker has no wheel value, so getSelectedValue is expected to return
		// the string given here.
		confirm.setDefaultValue("submit?");
		assertEquals("submit?", confirm.getSelectedValue());
	}
}
