/*
 * Tests the subscription screen, where bill types are ticked to subscribe to them. A system filter
 * narrows the list, a submit sends only the ticks that changed, and a refresh reads the saved
 * ticks back from the server. Each test sets the fields subscribe and list before the helpers use
 * them.
 */
package com.zentaria.ehelper.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.NewSignActivity;
import com.zentaria.ehelper.activity.SubscribeActivity;
import com.zentaria.itss.libs.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.ReplacementServer;

public class SubscribeJobTest extends SignTestCase {

	private SubscribeActivity subscribe;
	private ListView list;

	/** Picks the system in the filter's wheel and confirms. */
	private void filter(String system) {
		// The left bottom button opens the wheel of systems.
		click(subscribe.findViewById(R.id.bottom_left_btn));
		Dialog d = dialog();
		WheelView wheel = (WheelView) ((ViewGroup) d.findViewById(R.id.selected_wheel_content)).getChildAt(0);
		// The wheel is stepped from the first item until the selected item equals system. system
		// must be one of the wheel's items for the loop to end.
		for (int i = 0; !wheel.getSelectedItem().equals(system); i++) {
			wheel.setCurrentItem(i);
		}
		click(d.findViewById(R.id.dialog_btn_confirm));
	}

	/** The rows' names with a + for a ticked box, e.g. "请假单+ 服务单". */
	private String ticks() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < rows(list); i++) {
			// Rows are joined with a space, and a ticked row gets + right after its name.
			s.append(i > 0 ? " " : "").append(text(row(list, i), R.id.subscribe_bill_name))
					.append(((CheckBox) row(list, i).findViewById(R.id.subscribe_checkbox)).isChecked() ? "+" : "");
		}
		return s.toString();
	}

	@Test
	public void selectAllBeforeTheListArrivesTicksNothing() {
		loginAs(ACCOUNT);
		// With the server stopped the list never loads, so select-all finds no rows and must not
		// fail.
		ReplacementServer.stop();
		subscribe = Robolectric.buildActivity(SubscribeActivity.class, new Intent()).setup().get();
		list = subscribe.findViewById(R.id.subscribe_listview);
		click(subscribe.findViewById(R.id.subscribe_checkbox_all_choose));
		assertEquals(0, rows(list));
	}

	@Test
	public void filterTickSaveAndReadBack() {
		loginAs(ACCOUNT);
		NewSignActivity sign = Robolectric.buildActivity(NewSignActivity.class, new Intent()).setup().get();
		click(sign.findViewById(R.id.head_custom_imgbtn));
		Intent open = shadowOf(sign).getNextStartedActivity();
		subscribe = Robolectric.buildActivity(SubscribeActivity.class, open).setup().get();
		list = subscribe.findViewById(R.id.subscribe_listview);
		// Four bill types load, and the server has ticked two of them.
		waitUntil(() -> rows(list) == 4);
		assertEquals("请假单+ 服务单 加班单+ 补签单", ticks());
		// Submitting with no change shows subscribe_update_choose_txt and sends nothing.
		click(subscribe.findViewById(R.id.bottom_right_btn));
		assertToast(subscribe.getString(R.string.subscribe_update_choose_txt));

		// The eHR filter leaves the two types of that system, both ticked.
		filter("eHR");
		assertEquals("请假单+ 加班单+", ticks());
		assertEquals("(共2条)", text(subscribe.getWindow().getDecorView(), R.id.subscribe_tv_total_bill));
		// Clicking the second row unticks 加班单: one change, so one bill is submitted.
		list.performItemClick(row(list, 1), 1, 1);
		click(subscribe.findViewById(R.id.bottom_right_btn));
		assertEquals("成功提交:1笔单据,提交失败:0笔单据.", awaitMessage());

		filter("所有系统");
		// Row 3 is ticked and row 1 is toggled twice, which leaves a single change to submit.
		click(row(list, 3).findViewById(R.id.subscribe_checkbox));
		click(row(list, 1).findViewById(R.id.subscribe_checkbox));
		click(row(list, 1).findViewById(R.id.subscribe_checkbox));
		click(subscribe.findViewById(R.id.bottom_right_btn));
		assertEquals("成功提交:1笔单据,提交失败:0笔单据.", awaitMessage());

		// After a refresh the ticks come from the server. 加班单 unticked and 补签单 ticked show that
		// both submits were saved.
		click(subscribe.findViewById(R.id.head_refresh_imgbtn));
		waitUntil(() -> !dialog().isShowing());
		assertEquals("请假单+ 服务单 加班单 补签单+", ticks());
	}
}
