/*
 * Runs the pending list of the new sign screen against the server. The home screen shows the
 * stored unsigned count and opens the screen. Ticked rows are agreed or refused in batches, swipes
 * sign single rows, and the signed and rejected tabs then list the tasks acted on. Each sign
 * lowers the stored count, which home shows again once it is resumed.
 */
package com.zentaria.ehelper.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.activity.NewSignActivity;
import com.zentaria.ehelper.adapter.PreferenceAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class UnSignJobTest extends SignTestCase {

	@Test
	public void pendingListAgreeOneRefuseAllThenStoreReadsBack() {
		loginAs(ACCOUNT);
		PreferenceAdapter.saveUnsignCount(RuntimeEnvironment.getApplication(), 3);
		// Home is kept as a controller so it can be cycled later and made to read the count again.
		ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = homeScreen.get();
		assertEquals("3", text(home.getWindow().getDecorView(), R.id.home_item_sign_count_tv));
		click(home.findViewById(R.id.home_item_sign_rl));
		// The home click's intent is read from the application's record of started activities.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		NewSignActivity sign = Robolectric.buildActivity(NewSignActivity.class, start).setup().get();
		ListView list = sign.findViewById(R.id.new_sign_listview);
		waitUntil(() -> rows(list) == 3);
		assertEquals("(共3条)", text(sign.getWindow().getDecorView(), R.id.new_sign_tv_total_bill));
		assertEquals("请假单-王五", text(row(list, 0), R.id.sign_adapter_bill_name));
		// The second row carries the priority mark 急.
		assertEquals("急", text(row(list, 1), R.id.sign_adapter_bill_priority));

		// Agreeing with nothing ticked only shows sign_toast_no_data.
		click(sign.findViewById(R.id.new_sign_agree_btn));
		assertToast(sign.getString(R.string.sign_toast_no_data));

		click(row(list, 0).findViewById(R.id.esign_adapter_checkbox));
		click(sign.findViewById(R.id.new_sign_agree_btn));
		// An empty remark is accepted when agreeing.
		answer("");
		assertEquals("成功签核:1笔,失败:0笔.", awaitMessage());
		// The agreed row leaves the list, and the total and the stored count fall from 3 to 2.
		assertEquals(2, rows(list));
		assertEquals("(共2条)", text(sign.getWindow().getDecorView(), R.id.new_sign_tv_total_bill));
		assertEquals(2, PreferenceAdapter.loadUnsignCount(sign));

		// Select-all ticks both remaining rows, and refusing sends them in one batch of two with
		// the reason 重复申请.
		click(sign.findViewById(R.id.new_sign_checkbox_all_choose));
		click(sign.findViewById(R.id.new_sign_reject_btn));
		answer("重复申请");
		assertEquals("成功签核:2笔,失败:0笔.", awaitMessage());
		assertEquals(0, rows(list));
		assertEquals(0, PreferenceAdapter.loadUnsignCount(sign));

		// Refreshing the now empty list toasts that nothing is pending this month.
		click(sign.findViewById(R.id.head_refresh_imgbtn));
		waitUntil(() -> "近一月没有要签核的单据".equals(toast()));
		click(((ViewGroup) sign.findViewById(R.id.sign_indicator)).getChildAt(1));
		ListView signed = sign.findViewById(R.id.new_signed_listview);
		// The signed tab lists three tasks with the agreed one first, and the rejected tab lists
		// four.
		waitUntil(() -> rows(signed) == 3);
		assertEquals("请假单-王五", text(row(signed, 0), R.id.unsign_adapter_bill_name));
		click(((ViewGroup) sign.findViewById(R.id.sign_indicator)).getChildAt(2));
		ListView rejected = sign.findViewById(R.id.new_resign_listview);
		waitUntil(() -> rows(rejected) == 4);
		assertEquals("服务单-赵六", text(row(rejected, 0), R.id.unsign_adapter_bill_name));

		// Resuming home makes it read the stored count again, which is now 0.
		homeScreen.pause().stop().restart().start().resume();
		assertEquals("0", text(home.getWindow().getDecorView(), R.id.home_item_sign_count_tv));
	}

	@Test
	public void swipeRightAgreesAndSwipeLeftRefusesTheSwipedRow() {
		loginAs(ACCOUNT);
		NewSignActivity sign = Robolectric.buildActivity(NewSignActivity.class, new Intent()).setup().get();
		ListView list = sign.findViewById(R.id.new_sign_listview);
		waitUntil(() -> rows(list) == 3);
		// A swipe right from x 100 to 200 agrees with the second row, and a remark dialog follows.
		swipe(row(list, 1), 100, 200);
		answer("");
		assertEquals("成功签核:1笔,失败:0笔.", awaitMessage());
		assertEquals(2, rows(list));
		// The rows on either side keep their order after the middle row leaves.
		assertEquals("请假单-王五", text(row(list, 0), R.id.sign_adapter_bill_name));
		assertEquals("加班单-王五", text(row(list, 1), R.id.sign_adapter_bill_name));
		// A swipe left from 200 to 100 refuses the first row, and the refusal takes a reason.
		swipe(row(list, 0), 200, 100);
		answer("请补附件");
		assertEquals("成功签核:1笔,失败:0笔.", awaitMessage());
		assertEquals(1, rows(list));
		assertEquals("(共1条)", text(sign.getWindow().getDecorView(), R.id.new_sign_tv_total_bill));
	}
}
