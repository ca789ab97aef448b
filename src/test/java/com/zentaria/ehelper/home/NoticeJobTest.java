/*
 * Opens the notice board from home and follows its paging through PreferenceAdapter's oldest
 * notice id. The first load shows 15 notices. The first press of the bottom button adds 3 older
 * ones and sets the id to "4". A second press finds none left, shows a toast and sets the id to
 * "1". Refresh goes back to the first page and "4". Tapping a row starts NoticeDetailActivity with
 * the notice id in the "NONTICEID" extra; its title and author show at once, while its content
 * loads later.
 */
package com.zentaria.ehelper.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.NoticeDetailActivity;
import com.zentaria.ehelper.activity.NoticeMainActivity;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.model.NoticeInfo;

import java.time.LocalDate;

import org.junit.Test;

/** J21: the notice board opened from home: list, older pages, refresh, detail. */
public class NoticeJobTest extends HomeJobCase {

	@Test
	public void boardListsNewestPagesOlderRefreshesAndOpensDetail() {
		click(HomeJobTest.openHome(), R.id.home_notice_ll);
		NoticeMainActivity board = start(NoticeMainActivity.class, nextActivity());
		ListView list = board.findViewById(R.id.notice_main_title_lv);
		// The adapter is set only once the first page has come back, so the null check comes
		// before the count.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 15);
		assertEquals("客户参观", text(list.getAdapter().getView(0, null, list), R.id.notice_adapter_title));
		// The newest notice is dated today at 08:30, so the expected time is built from
		// LocalDate.now().
		assertEquals(LocalDate.now() + " 08:30:00", text(list.getAdapter().getView(0, null, list), R.id.notice_adapter_time));

		click(board, R.id.bottom_center_btn);
		waitUntil(() -> list.getAdapter().getCount() == 18);
		assertEquals("4", PreferenceAdapter.getOldestNoticeId(app()));
		assertEquals("年度体检安排", ((NoticeInfo) list.getAdapter().getItem(17)).getPushTitle());
		click(board, R.id.bottom_center_btn);
		waitUntil(() -> "无更多的公告信息".equals(toast()));
		assertEquals("1", PreferenceAdapter.getOldestNoticeId(app()));

		click(board, R.id.head_refresh_imgbtn);
		waitUntil(() -> list.getAdapter().getCount() == 15);
		assertEquals("4", PreferenceAdapter.getOldestNoticeId(app()));

		ListAdapter rows = list.getAdapter();
		// Row 2 of the refreshed first page is the notice with id 16.
		list.performItemClick(rows.getView(2, null, list), 2, 2);
		Intent open = nextActivity();
		assertEquals(16, open.getIntExtra("NONTICEID", 0));
		NoticeDetailActivity detail = start(NoticeDetailActivity.class, open);
		assertEquals("门禁升级", text(detail, R.id.notice_detail_title));
		assertEquals("人力资源部", text(detail, R.id.notice_detail_by));
		waitUntil(() -> text(detail, R.id.notice_detail_content).equals("门禁卡将于下月统一更换。"));
		click(detail, R.id.head_back_imgbtn);
		assertTrue(detail.isFinishing());
		// Leaving through the back button finishes the screen with result code 1.
		assertEquals(1, shadowOf(detail).getResultCode());
	}
}
