/*
 * Covers the older sign screens. The settings screen's three wheel pickers store a time range per
 * list for the logged-in account, and the list screens use these ranges when they load. The hub
 * menu shows the stored unsigned count and opens list screens by status. The sign list signs
 * ticked rows in batches and updates the count. Each screen is built from the intent the previous
 * screen started, so each step also checks the extras one screen hands the next.
 */
package com.zentaria.ehelper.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.SettingSignTimeActivity;
import com.zentaria.ehelper.activity.SignActivity;
import com.zentaria.ehelper.activity.SignListActivity;
import com.zentaria.ehelper.activity.UnSignActivity;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.itss.libs.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LegacySignJobTest extends SignTestCase {

	private static String screenText(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Opens a picker, turns its wheel to the period and confirms. */
	private static void choose(Activity a, int spinner, int period) {
		// Clicking the spinner opens the wheel dialog, which is found as the latest dialog. No
		// other dialog may open between the click and the lookup.
		click(a.findViewById(spinner));
		Dialog d = dialog();
		((WheelView) ((ViewGroup) d.findViewById(R.id.selected_wheel_content)).getChildAt(0)).setCurrentItem(period);
		click(d.findViewById(R.id.dialog_btn_confirm));
	}

	private static ListView list(Class<? extends Activity> screen, int status, int listId, int expected) {
		// The status extra selects which list the screen loads.
		Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("status", status)).setup().get();
		ListView list = a.findViewById(listId);
		waitUntil(() -> rows(list) == expected);
		return list;
	}

	@Test
	public void signTimePickersSaveRangesThatTheOldListsUse() {
		loginAs(ACCOUNT);
		SettingSignTimeActivity setting = Robolectric.buildActivity(SettingSignTimeActivity.class, new Intent())
				.setup().get();
		// 一周 is shown before any choice is made.
		assertEquals("一周", screenText(setting, R.id.setting_alwaysign_time_search_spinner));
		// Each picker saves under its own key for the account: waitSign, alwaySign and refuseSign.
		choose(setting, R.id.setting_waitsign_time_search_spinner, 2);
		choose(setting, R.id.setting_alwaysign_time_search_spinner, 1);
		choose(setting, R.id.setting_refucesign_time_search_spinner, 3);
		assertEquals("半年", PreferenceAdapter.loadSignTime(setting, ACCOUNT, "waitSign"));
		assertEquals("一月", PreferenceAdapter.loadSignTime(setting, ACCOUNT, "alwaySign"));
		assertEquals("一年", PreferenceAdapter.loadSignTime(setting, ACCOUNT, "refuseSign"));

		// A second settings screen shows the chosen values, so they come back from storage and not
		// from the first screen's fields.
		SettingSignTimeActivity reopened = Robolectric.buildActivity(SettingSignTimeActivity.class, new Intent())
				.setup().get();
		assertEquals("半年", screenText(reopened, R.id.setting_waitsign_time_search_spinner));
		assertEquals("一月", screenText(reopened, R.id.setting_alwaysign_time_search_spinner));
		assertEquals("一年", screenText(reopened, R.id.setting_refucesign_time_search_spinner));

		// With the saved ranges, the status 5 list and the status 3 list each load three rows.
		list(UnSignActivity.class, 5, R.id.unsign_listview, 3);
		ListView refused = list(UnSignActivity.class, 3, R.id.unsign_listview, 3);
		assertEquals("请假单-赵六", text(row(refused, 2), R.id.unsign_adapter_bill_name));
	}

	@Test
	public void oldSignScreensListByStatusAndSignTheTickedRows() {
		loginAs(ACCOUNT);
		// The seeded count 3 is what the first menu row shows.
		PreferenceAdapter.saveUnsignCount(RuntimeEnvironment.getApplication(), 3);
		ActivityController<SignActivity> hub = Robolectric.buildActivity(SignActivity.class, new Intent()).setup();
		ListView menu = hub.get().findViewById(R.id.mobile_sign_lv);
		assertEquals("3", text(row(menu, 0), R.id.mobile_sign_adapter_count_tv));
		// The first menu row opens the pending list with status 1.
		menu.performItemClick(row(menu, 0), 0, 0);
		Intent pending = shadowOf(hub.get()).getNextStartedActivity();
		assertEquals(1, pending.getIntExtra("status", 0));

		SignListActivity signList = Robolectric.buildActivity(SignListActivity.class, pending).setup().get();
		ListView list = signList.findViewById(R.id.sign_listview);
		waitUntil(() -> rows(list) == 3);
		assertEquals("(共3条)", screenText(signList, R.id.sign_tv_total_bill));
		// With nothing ticked, the sign button only shows sign_toast_no_data.
		click(signList.findViewById(R.id.bottom_right_btn));
		assertToast(signList.getString(R.string.sign_toast_no_data));

		// Ticking the second row and signing removes it: the message counts one success and two
		// rows remain.
		click(row(list, 1).findViewById(R.id.esign_adapter_checkbox));
		click(signList.findViewById(R.id.bottom_right_btn));
		answer("");
		assertEquals("成功签核:1笔,失败:0笔.", awaitMessage());
		assertEquals(2, rows(list));
		// Select-all ticks the two rows left, and the other button signs both in one batch with
		// the reason 超过期限.
		click(signList.findViewById(R.id.sign_checkbox_all_choose));
		click(signList.findViewById(R.id.bottom_left_btn));
		answer("超过期限");
		assertEquals("成功签核:2笔,失败:0笔.", awaitMessage());
		assertEquals("(共0条)", screenText(signList, R.id.sign_tv_total_bill));
		// After both batches the stored count is 0.
		assertEquals(0, PreferenceAdapter.loadUnsignCount(signList));

		// Refreshing an empty list shows the no-pending message and closes the screen once it is
		// confirmed.
		click(signList.findViewById(R.id.head_refresh_imgbtn));
		assertEquals("近一月没有要签核的单据", awaitMessage());
		assertTrue(signList.isFinishing());
		// The hub is stopped and restarted so that its resume reads the stored count again, which
		// is now 0.
		hub.pause().stop().restart().start().resume();
		assertEquals("0", text(row(menu, 0), R.id.mobile_sign_adapter_count_tv));

		// The third menu row opens the list with status 3, which loads four rows.
		menu.performItemClick(row(menu, 2), 2, 2);
		Intent refusedIntent = shadowOf(hub.get()).getNextStartedActivity();
		assertEquals(3, refusedIntent.getIntExtra("status", 0));
		UnSignActivity refused = Robolectric.buildActivity(UnSignActivity.class, refusedIntent).setup().get();
		waitUntil(() -> rows((ListView) refused.findViewById(R.id.unsign_listview)) == 4);
		assertEquals("(共4条)", screenText(refused, R.id.unsign_tv_total_bill));
	}
}
