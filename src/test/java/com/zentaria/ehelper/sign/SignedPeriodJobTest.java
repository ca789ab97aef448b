/*
 * Checks the period label of the new sign screen's tabs. The signed and rejected tabs each keep
 * and store their own period, and a wider period loads more rows. The pending tab offers no
 * period. Each screen instance highlights its own tab. openTab must run first, because the field
 * sign holds the screen it opens, and label and pick read it.
 */
package com.zentaria.ehelper.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.DetailActivity;
import com.zentaria.ehelper.activity.NewSignActivity;
import com.zentaria.ehelper.adapter.PreferenceAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SignedPeriodJobTest extends SignTestCase {

	private NewSignActivity sign;

	private void openTab(String account, int tab) {
		loginAs(account);
		sign = Robolectric.buildActivity(NewSignActivity.class, new Intent()).setup().get();
		// dialog() must return a dialog here, and the wait lasts until it no longer shows.
		waitUntil(() -> !dialog().isShowing());
		// The indicator's children are the tabs in order: 0 pending, 1 signed, 2 rejected.
		click(((ViewGroup) sign.findViewById(R.id.sign_indicator)).getChildAt(tab));
	}

	private String label() {
		return text(sign.getWindow().getDecorView(), R.id.new_sign_sp_tx);
	}

	/** Picks a period in the label's popup and waits for the list to hold the rows expected. */
	private void pick(int period, ListView list, int expected) {
		// Clicking the label opens a popup whose content is the list of periods. period is the
		// item position.
		click(sign.findViewById(R.id.new_sign_sp_tx));
		ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView();
		// A null view is passed because only the position is needed to pick the item.
		popup.performItemClick(null, period, period);
		// The wait also covers the dialog closing, so the next step does not act while it shows.
		waitUntil(() -> rows(list) == expected && !dialog().isShowing());
	}

	@Test
	public void periodsSetTheRangeOfSignedAndRejectedLists() {
		openTab(ACCOUNT, 1);
		ListView signed = sign.findViewById(R.id.new_signed_listview);
		// With the default 一周 the signed list holds two rows, with 一月 three and with 半年 four.
		waitUntil(() -> rows(signed) == 2);
		assertEquals("一周", label());
		pick(1, signed, 3);
		assertEquals("一月", label());
		assertEquals("(共3条)", text(sign.getWindow().getDecorView(), R.id.new_signed_tv_total_bill));
		pick(2, signed, 4);
		// The signed tab's period is stored on its own, read by loadSignedTime.
		assertEquals("半年", PreferenceAdapter.loadSignedTime(sign));

		click(((ViewGroup) sign.findViewById(R.id.sign_indicator)).getChildAt(2));
		ListView rejected = sign.findViewById(R.id.new_resign_listview);
		waitUntil(() -> rows(rejected) == 2);
		// The rejected tab still shows 一周 after the signed tab moved to 半年, so the periods are
		// kept apart.
		assertEquals("一周", label());
		pick(3, rejected, 3);
		assertEquals("(共3条)", text(sign.getWindow().getDecorView(), R.id.new_resign_tv_total_bill));
		assertEquals("一年", PreferenceAdapter.loadRejectSignTime(sign));

		click(((ViewGroup) sign.findViewById(R.id.sign_indicator)).getChildAt(1));
		// Back on the signed tab, the label and the list return to its 半年.
		assertEquals("半年", label());
		waitUntil(() -> rows(signed) == 4);
		signed.performItemClick(null, 0, 0);
		Intent detail = shadowOf(sign).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		// Opening a signed row passes status 5, and the detail screen then hides its bottom
		// buttons.
		assertEquals(5, detail.getIntExtra("status", 0));
		DetailActivity page = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
		assertEquals(View.GONE, page.findViewById(R.id.detail_layout_bottom).getVisibility());

		click(((ViewGroup) sign.findViewById(R.id.sign_indicator)).getChildAt(0));
		// The pending tab has no period to choose, so clicking its label only shows
		// sign_sp_toast_msg.
		click(sign.findViewById(R.id.new_sign_sp_tx));
		assertToast(sign.getString(R.string.sign_sp_toast_msg));
	}

	@Test
	public void eachOpenSignScreenHighlightsItsOwnTab() {
		loginAs(ACCOUNT);
		// Two screens are open at once, and a tab click on the first must leave the second
		// unchanged.
		NewSignActivity first = Robolectric.buildActivity(NewSignActivity.class, new Intent()).setup().get();
		NewSignActivity second = Robolectric.buildActivity(NewSignActivity.class, new Intent()).setup().get();
		waitUntil(() -> !dialog().isShowing());
		ViewGroup tabs = first.findViewById(R.id.sign_indicator);
		click(tabs.getChildAt(1));
		waitUntil(() -> !dialog().isShowing());
		// Selected tab text is white and unselected tab text is blue.
		assertEquals(Color.WHITE, ((TextView) tabs.findViewWithTag("text_tag_1")).getCurrentTextColor());
		assertEquals(Color.BLUE, ((TextView) second.findViewById(R.id.sign_indicator).findViewWithTag("text_tag_1"))
				.getCurrentTextColor());
	}

	@Test
	public void emptyPeriodShowsItsToast() {
		// This account has nothing signed in the default week, so the empty-period toast shows.
		openTab("F7654321", 1);
		waitUntil(() -> "近一周没有已签核的单据".equals(toast()));
	}
}
