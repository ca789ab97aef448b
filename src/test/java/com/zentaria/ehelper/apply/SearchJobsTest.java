/*
 * Drives the search hub through Robolectric. Before each test it logs in and starts
 * SearchMainActivity, and each test taps one hub row to reach a search screen. It sets conditions
 * with the list and date pickers, runs the query and compares the result rows as text. Detail
 * screens are started from the intents that row taps return. After a deletion, the detail screen's
 * result is handed back to the search screen, so the shrunken list can be checked without a new
 * query. Any action that queries must be followed by awaitReply before rows are read.
 */
package com.zentaria.ehelper.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.SearchMainActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J18 application search, detail and delete; J19 brush-card records; J20 attendance summary (opening J17). */
public class SearchJobsTest extends JobTestCase {

	/**
	 * The hub started fresh by openSearch before each test; openRow always taps this instance's
	 * list.
	 */
	private Activity main;

	@Before
	public void openSearch() {
		// The login comes before the hub starts, so every screen these tests reach runs as
		// ACCOUNT.
		loginAs(ACCOUNT);
		main = start(SearchMainActivity.class, new Intent());
	}

	/**
	 * Row 0 is the application search, row 1 the brush-card records and row 2 the attendance
	 * summary, as the tests use them; the intent the tap returns is started directly.
	 */
	private Activity openRow(int position) throws Exception {
		return start(tapRow(main, R.id.mobile_sign_lv, position));
	}

	/**
	 * Waits for the reply after the click, so rows read next are the server's answer. Steps that
	 * expect a refusal dialog or a toast call click alone instead.
	 */
	private static void search(Activity screen, int buttonId) {
		click(screen, buttonId);
		awaitReply();
	}

	/**
	 * The tests compare each row as its texts joined by "|".
	 */
	private static List<String> results(Activity search) {
		return rows(search, R.id.search_apply_result_lv);
	}

	/** Deletes the application on its detail screen and hands the screen's result back to the search. */
	private static void delete(Activity search, Intent detailIntent, Activity detail, String message) {
		// Two dialogs in order: the confirm dialog first, then the success dialog whose body is
		// the expected message. Only after the second one has been confirmed is the detail screen
		// finishing.
		click(detail, R.id.bottom_center_btn);
		answer(str(R.string.search_apply_detail_notify_dlg_delete_title), str(R.string.search_apply_detail_notify_dlg_delete_msg),
				R.id.dialog_btn_confirm);
		answer(str(R.string.search_apply_detail_success_dlg_delete_title), message, R.id.dialog_btn_confirm);
		assertTrue(detail.isFinishing());
		// Robolectric does not pass the result from one activity to another by itself. Forwarding
		// the detail's result code here is what makes the search drop the deleted row.
		shadowOf(search).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
	}

	@Test
	public void leaveSearchOpensDetailAndDeleteRemovesIt() throws Exception {
		Activity search = openRow(0);
		// The default range runs from yesterday to today.
		assertEquals(TODAY.minusDays(1).toString(), text(search, R.id.search_apply_date_start_tv));
		assertEquals(TODAY.toString(), text(search, R.id.search_apply_date_end_tv));
		click(search, R.id.search_apply_bill_type_tv);
		// Item 0 of the bill-type list is the leave form.
		pickItem(0);
		assertEquals("请假单", text(search, R.id.search_apply_bill_type_tv));
		search(search, R.id.search_apply_btn);
		// A successful search collapses the condition panel.
		assertEquals(View.GONE, search.findViewById(R.id.search_apply_condition_ll).getVisibility());
		String y = TODAY.minusDays(1).toString();
		assertEquals(List.of("日期：" + y + " ~ " + y + "|单号:L0001|李四|签核中",
				"日期：" + TODAY + " ~ " + TODAY.plusDays(1) + "|单号:L0002|李四|已核准"), results(search));

		// Tapping a row returns an intent whose docType tells the detail screen which form to
		// show: 1 for this leave form, 3 for the attendance case below.
		Intent intent = tapRow(search, R.id.search_apply_result_lv, 0);
		assertEquals(1, intent.getIntExtra("docType", 0));
		Activity detail = start(intent);
		assertEquals("事假", text(detail, R.id.apply_detail_leave_type_tv));
		assertEquals(y + " 0800", text(detail, R.id.apply_detail_leave_starttime_tv));
		// Detail fields are shown read-only.
		assertFalse(detail.findViewById(R.id.apply_detail_leave_type_tv).isEnabled());
		delete(search, intent, detail, "单号 L0001 已删除");
		// One row is left without a new search, which proves the forwarded result removed L0001
		// locally.
		assertEquals(1, results(search).size());
		assertTrue(results(search).get(0).contains("L0002"));

		// an approved one is refused with the server's message
		detail = start(tapRow(search, R.id.search_apply_result_lv, 0));
		// The approved document is refused: the delete confirm is pressed, and the error dialog
		// carries the server's own text.
		click(detail, R.id.bottom_center_btn);
		press(R.id.dialog_btn_confirm);
		answer(str(R.string.search_apply_detail_error_dlg_delete_title), "单据已签核，不能删除", R.id.dialog_btn_confirm);
		// The detail screen stays open when a deletion is refused.
		assertFalse(detail.isFinishing());

		// A fresh query still returns the approved document, so the refusal left it on the server.
		search(search, R.id.search_apply_btn);
		assertEquals(1, results(search).size());
	}

	@Test
	public void overtimeSearchShowsHolidayDetailAndDeletes() throws Exception {
		Activity search = openRow(0);
		click(search, R.id.search_apply_bill_type_tv);
		// Item 1 is the overtime form; its rows show the date and the hours instead of a range.
		pickItem(1);
		search(search, R.id.search_apply_btn);
		assertEquals(List.of("日期：" + TODAY.minusDays(1) + "     小时数：2.0|单号:O0001|李四|签核中",
				"日期：" + TODAY + "     小时数：3.5|单号:O0002|李四|签核中"), results(search));
		// Row 1, O0002, is the one with the holiday section.
		Intent intent = tapRow(search, R.id.search_apply_result_lv, 1);
		Activity detail = start(intent);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.apply_detail_overtime_holiday_ll).getVisibility());
		assertTrue(((CompoundButton) detail.findViewById(R.id.apply_detail_overtime_is_holiday)).isChecked());
		// Five fields joined with spaces keep the holiday times and the reason in a single
		// comparison.
		assertEquals("0800 1130 1300 1630 盘点", text(detail, R.id.apply_detail_overtime_holiday_worktimeup_tv) + " "
				+ text(detail, R.id.apply_detail_overtime_holiday_offtimeup_tv) + " "
				+ text(detail, R.id.apply_detail_overtime_workday_worktime_tv) + " "
				+ text(detail, R.id.apply_detail_overtime_workday_offtime_tv) + " " + text(detail, R.id.apply_detail_overtime_reason_et));
		delete(search, intent, detail, "单号 O0002 已删除");
		assertEquals(1, results(search).size());
		// A fresh query agrees with the local removal.
		search(search, R.id.search_apply_btn);
		assertEquals(1, results(search).size());
	}

	@Test
	public void attendanceSearchOfThisYearOpensQueriedDetailAndDeletes() throws Exception {
		Activity search = openRow(0);
		click(search, R.id.search_apply_bill_type_tv);
		// Item 2 is the attendance-exception list.
		pickItem(2);
		click(search, R.id.search_apply_date_start_tv);
		// The start date is the last day of the previous year, which the search rejects as outside
		// the current year.
		pickDate(TODAY.withDayOfYear(1).minusDays(1), -1, 0);
		click(search, R.id.search_apply_btn);
		// The expected text is the resource string with its "%$" placeholder replaced by the
		// current year.
		answer(str(R.string.search_apply_detail_error_dlg_query), str(R.string.search_apply_detail_error_dlg_query_currentyear)
				.replace("%$", String.valueOf(TODAY.getYear())), R.id.dialog_btn_confirm);
		click(search, R.id.search_apply_date_start_tv);
		// The first day of the current year is accepted.
		pickDate(TODAY.withDayOfYear(1), -1, 0);
		search(search, R.id.search_apply_btn);
		assertEquals(List.of("时间：" + TODAY + "|异常原因:忘记刷卡", "时间：" + TODAY + "|异常原因:卡钟故障"), results(search));

		// An attendance row starts nothing at once; a query runs first, and the detail activity is
		// started only after its reply.
		assertNull(tapRow(search, R.id.search_apply_result_lv, 0));
		awaitReply();
		Intent intent = nextStarted();
		assertEquals(3, intent.getIntExtra("docType", 0));
		Activity detail = start(intent);
		assertEquals("忘记刷卡 上段应上班 深圳 忘带卡 IT", text(detail, R.id.apply_detail_attendance_type_tv) + " "
				+ text(detail, R.id.apply_detail_attendance_time_tv) + " " + text(detail, R.id.apply_detail_attendance_plant_tv)
				+ " " + text(detail, R.id.apply_detail_attendance_remark_et) + " " + text(detail, R.id.query_detail_attendance_part_tv));
		// For this form the success body is the fixed resource string, not a message built from
		// the number.
		delete(search, intent, detail, str(R.string.search_apply_detail_success_dlg_delete_body));
		assertEquals(List.of("时间：" + TODAY + "|异常原因:卡钟故障"), results(search));
	}

	@Test
	public void applySearchChecksItsConditions() throws Exception {
		Activity search = openRow(0);
		String title = str(R.string.search_applydoc_query_error_dlg_title);
		// With no bill type chosen, the default error message is shown.
		click(search, R.id.search_apply_btn);
		answer(title, str(R.string.search_applydoc_query_error_dlg_msg_defult), R.id.dialog_btn_confirm);
		click(search, R.id.search_apply_bill_type_tv);
		pickItem(0);
		click(search, R.id.search_apply_date_end_tv);
		// An end date two days back falls before the default start of yesterday, which gives the
		// time error.
		pickDate(TODAY.minusDays(2), -1, 0);
		click(search, R.id.search_apply_btn);
		answer(title, str(R.string.search_applydoc_query_error_dlg_msg_time), R.id.dialog_btn_confirm);
		// nothing found: a toast, and the conditions open again
		click(search, R.id.search_apply_date_start_tv);
		pickDate(TODAY.plusDays(10), -1, 0);
		click(search, R.id.search_apply_date_end_tv);
		pickDate(TODAY.plusDays(10), -1, 0);
		search(search, R.id.search_apply_btn);
		assertEquals(str(R.string.search_apply_detail_success_dlg_no_query), toast());
		assertEquals(View.VISIBLE, search.findViewById(R.id.search_apply_condition_ll).getVisibility());
	}

	@Test
	public void brushCardRecordsBetweenTwoDates() throws Exception {
		// This screen queries as soon as it opens, with a start date on the first of the month,
		// and comes up with its conditions hidden.
		Activity cards = openRow(1);
		awaitReply();
		assertEquals(TODAY.withDayOfMonth(1).toString(), text(cards, R.id.search_brushcard_date_start_tv));
		assertTrue(rows(cards, R.id.search_brushcard_result_lv).contains(TODAY + " 07:50:00|T01|IN"));
		assertEquals(View.GONE, cards.findViewById(R.id.search_brushcard_condition_ll).getVisibility());
		// The hide toggle is clicked to reach the date fields again.
		click(cards, R.id.search_brushcard_hide_iv);
		click(cards, R.id.search_brushcard_date_start_tv);
		pickDate(TODAY.minusDays(2), -1, 0);
		search(cards, R.id.search_brushcard_btn);
		List<String> rows = rows(cards, R.id.search_brushcard_result_lv);
		assertEquals(5, rows.size());
		// Over the three days the list holds five records, oldest first.
		assertEquals(TODAY.minusDays(2) + " 07:55:12|T01|IN", rows.get(0));

		click(cards, R.id.search_brushcard_date_end_tv);
		// An end date before the start is refused with a toast, and the earlier rows stay as they
		// were.
		pickDate(TODAY.minusDays(3), -1, 0);
		click(cards, R.id.search_brushcard_btn);
		assertEquals(str(R.string.search_date_error_text), toast());
		assertEquals(rows, rows(cards, R.id.search_brushcard_result_lv));
	}

	@Test
	public void attendanceSummaryDayWithCountsOpensExceptionFormForThatDay() throws Exception {
		Activity summary = openRow(2);
		awaitReply();
		assertEquals(TODAY.withDayOfMonth(1).toString(), text(summary, R.id.search_allattendance_date_start_tv));
		click(summary, R.id.search_allattendance_hide_iv);
		click(summary, R.id.search_allattendance_date_start_tv);
		pickDate(TODAY.minusDays(2), -1, 0);
		search(summary, R.id.search_allattendance_btn);
		// BASIC_ISO_DATE gives yyyyMMdd, the form the summary rows use before their seven counts.
		DateTimeFormatter compact = DateTimeFormatter.BASIC_ISO_DATE;
		assertEquals(List.of(TODAY.minusDays(2).format(compact) + "|1|0|0|0|0|0|3",
				TODAY.minusDays(1).format(compact) + "|0|0|0|0|0|0|4", TODAY.format(compact) + "|0|1|0|1|0|0|5"),
				rows(summary, R.id.search_allattendance_result_lv));
		// Yesterday's row, whose first six counts are all zero, starts nothing when tapped.
		assertNull(tapRow(summary, R.id.search_allattendance_result_lv, 1));

		Intent intent = tapRow(summary, R.id.search_allattendance_result_lv, 2);
		// Today's row carries its ISO date in otherInfo, and the form takes it as a fixed date.
		assertEquals(TODAY.toString(), intent.getStringExtra("otherInfo"));
		Activity form = start(intent);
		assertEquals(TODAY.toString(), text(form, R.id.apply_detail_attendance_date_tv));
		// Clicking the preset date field opens no picker dialog, so the count of shown dialogs
		// stays the same.
		int dialogs = ShadowDialog.getShownDialogs().size();
		click(form, R.id.apply_detail_attendance_date_tv);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		click(form, R.id.apply_detail_attendance_type_tv);
		pickItem(0);
		click(form, R.id.apply_detail_attendance_time_tv);
		// Item 2 of the period list is the one checked as AbnormityPeriodDesc below.
		pickItem(2);
		click(form, R.id.apply_detail_attendance_plant_tv);
		pickItem(0);
		type(form, R.id.apply_detail_attendance_remark_et, "早退补签");
		click(form, R.id.bottom_center_btn);
		// Submitting asks for confirmation first, then shows the success dialog.
		press(R.id.dialog_btn_confirm);
		answer(str(R.string.apply_detail_success_dlg_title), "已经成功申请，可以到查询界面进行查询!", R.id.dialog_btn_confirm);
		// The stored document for today's exception at period item 2 is read back to check the
		// chosen period and the typed memo.
		JSONObject doc = attendanceOn(summary, TODAY, 2);
		assertEquals("下段应上班 早退补签", doc.getString("AbnormityPeriodDesc") + " " + doc.getString("Memo"));

		click(summary, R.id.search_allattendance_date_end_tv);
		// The summary screen applies the same end-before-start check as the brush-card screen.
		pickDate(TODAY.minusDays(3), -1, 0);
		click(summary, R.id.search_allattendance_btn);
		assertEquals(str(R.string.search_date_error_text), toast());
	}
}
