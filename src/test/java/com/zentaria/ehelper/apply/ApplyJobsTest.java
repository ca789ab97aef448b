/*
 * Tests the three application forms reached from the apply screen's list: row 0 overtime, row 1
 * leave, row 2 attendance exception. Each test logs in, opens a form by tapping its row and fills
 * it through the same pickers and dialogs a user would. It then either reads the stored document
 * back from the server with ask or checks that the form stays open after a refusal. The server's
 * seeded documents decide which days are already taken, and all dates derive from TODAY.
 */
package com.zentaria.ehelper.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.ApplyActivity;
import com.zentaria.ehelper.adapter.PreferenceAdapter;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** J15 overtime, J16 leave and J17 attendance exception applications from the apply screen. */
public class ApplyJobsTest extends JobTestCase {

	/**
	 * The list screen; read-back requests are sent from it, since the forms have finished by then.
	 */
	private Activity apply;

	@Before
	public void openApply() {
		// The login state must exist before the screen is built.
		loginAs(ACCOUNT);
		apply = start(ApplyActivity.class, new Intent());
	}

	private Activity openRow(int position) throws Exception {
		return start(tapRow(apply, R.id.mobile_sign_lv, position));
	}

	private JSONArray overtimeOn(LocalDate date) throws Exception {
		// Reads the overtime documents of a single day (start and end are the same date) and
		// returns the Body.info array.
		return ask(apply, "DoRequestEHRActions", "{\"docType\":\"ehr1\",\"actionType\":\"R\",\"inputInfo\":{\"empID\":\""
				+ ACCOUNT + "\",\"startDate\":\"" + date + "\",\"endDate\":\"" + date + "\"}}").getJSONObject("Body").getJSONArray("info");
	}

	private static String weekday(LocalDate date) {
		// getValue runs from 1 for Monday to 7 for Sunday, so Saturday (6) takes the sixth
		// character; the result is compared with the form's week label.
		return "星期" + "一二三四五六日".charAt(date.getDayOfWeek().getValue() - 1);
	}

	private static void submitOvertime(Activity form, LocalDate date, String hours) {
		click(form, R.id.bottom_center_btn);
		// The confirmation message is formatted with the date and the hours the form computed, so
		// a wrong hour count fails here.
		answer(str(R.string.apply_overtime_dlg_title_confirmApply),
				String.format(str(R.string.apply_overtime_dlg_msg_confirmApply), date, hours), R.id.dialog_btn_confirm);
		answer(str(R.string.apply_detail_success_dlg_title), str(R.string.apply_overtime_dlg_msg_success), R.id.dialog_btn_confirm);
		// The form finishes only after the success dialog is confirmed.
		assertTrue(form.isFinishing());
	}

	@Test
	public void overtimeOnWeekendAndWeekdayIsStoredWithSavedRangeAndReason() throws Exception {
		// The server answers Isworkday "0" on Saturday (auto create) and "1" on Monday (EHR create).
		LocalDate saturday = TODAY.with(TemporalAdjusters.next(DayOfWeek.SATURDAY));
		LocalDate monday = TODAY.with(TemporalAdjusters.next(DayOfWeek.MONDAY));
		Activity form = openRow(0);
		assertEquals(TODAY.toString(), text(form, R.id.apply_overtime_dt_tv));
		assertEquals("08:00", text(form, R.id.apply_overtime_worktime_tv));
		click(form, R.id.apply_overtime_dt_tv);
		assertEquals(str(R.string.apply_overtime_dlg_title_dt), title());
		// Hour -1 leaves the time wheels untouched, so only the date changes.
		pickDate(saturday, -1, 0);
		assertEquals(saturday.toString(), text(form, R.id.apply_overtime_dt_tv));
		assertEquals(weekday(saturday), text(form, R.id.apply_overtime_week_tv));
		click(form, R.id.apply_overtime_worktime_tv);
		pickDate(null, 18, 0);
		click(form, R.id.apply_overtime_offtime_tv);
		pickDate(null, 20, 30);
		type(form, R.id.apply_overtime_reason_et, "盘点");
		// 18:00 to 20:30 is 2.5 hours, the figure the confirmation must show.
		submitOvertime(form, saturday, "2.5");
		// A timed submission saves its range, which the second form then offers back.
		assertEquals(new TreeSet<>(List.of("18:00~20:30")), PreferenceAdapter.loadApplyOvertimeSectionSet(form));

		form = openRow(0);
		click(form, R.id.apply_overtime_dt_tv);
		pickDate(monday, -1, 0);
		click(form, R.id.apply_overtime_section_imgbtn);
		// Item 0 of the saved ranges fills the start time and item 0 of the saved reasons fills
		// the reason field, as the next two asserts show.
		pickItem(0);
		click(form, R.id.apply_overtime_reason_imgbtn);
		pickItem(0);
		assertEquals("18:00", text(form, R.id.apply_overtime_worktime_tv));
		assertEquals("盘点", text(form, R.id.apply_overtime_reason_et));
		submitOvertime(form, monday, "2.5");

		for (LocalDate date : new LocalDate[] {saturday, monday}) {
			JSONObject doc = overtimeOn(date).getJSONObject(0);
			// The server stores times without the colon; both days must hold the same range, hours
			// and reason.
			assertEquals("1800 2030 2.5 盘点", doc.getString("otstarttime") + " " + doc.getString("otEndtime") + " "
					+ doc.getString("otHours") + " " + doc.getString("otreason"));
		}
	}

	@Test
	public void overtimeWithoutTimesIsSavedAtOnceAndRefusedOnAFilledDay() throws Exception {
		Activity form = openRow(0);
		RadioButton auto = form.findViewById(R.id.apply_overtime_rdoBtn_auto);
		((RadioGroup) auto.getParent()).getChildAt(1).performClick();
		// The second button of the auto button's radio group switches the form to no times, which
		// hides the time block.
		assertEquals(View.GONE, form.findViewById(R.id.apply_overtime_time_ll).getVisibility());
		type(form, R.id.apply_overtime_reason_et, "值班");
		click(form, R.id.bottom_center_btn);
		// today already has the seeded overtime O0002: the server's message shows, the screen stays
		answer(str(R.string.apply_detail_error_dlg_title), "该日期已存在加班单", R.id.dialog_btn_confirm);
		assertFalse(form.isFinishing());

		LocalDate date = TODAY.plusDays(2);
		click(form, R.id.apply_overtime_dt_tv);
		pickDate(date, -1, 0);
		click(form, R.id.bottom_center_btn);
		// Without times there is no confirm dialog: the success dialog follows the submit
		// directly.
		answer(str(R.string.apply_detail_success_dlg_title), str(R.string.apply_overtime_dlg_msg_success), R.id.dialog_btn_confirm);
		assertTrue(form.isFinishing());
		JSONObject doc = overtimeOn(date).getJSONObject(0);
		// The empty start time leaves two spaces between the reason and the hours.
		assertEquals("值班  0.0", doc.getString("otreason") + " " + doc.getString("otstarttime") + " " + doc.getString("otHours"));
		// No timed submission happened, so no range set was saved and the load returns null.
		assertNull(PreferenceAdapter.loadApplyOvertimeSectionSet(form));
	}

	@Test
	public void overtimeChecksRunInOrder() throws Exception {
		Activity form = openRow(0);
		click(form, R.id.apply_overtime_section_imgbtn);
		// With nothing saved yet, both shortcut buttons only show a toast.
		assertEquals(str(R.string.apply_overtime_toast_worktimeSet_null), toast());
		click(form, R.id.apply_overtime_reason_imgbtn);
		assertEquals(str(R.string.apply_overtime_toast_reasonSet_null), toast());
		// Emptying the date text makes the empty-date check the first to fail on submit.
		type(form, R.id.apply_overtime_dt_tv, "");
		click(form, R.id.bottom_center_btn);
		assertEquals(str(R.string.apply_overtime_toast_dt_null), toast());
		click(form, R.id.apply_overtime_dt_tv);
		pickDate(TODAY.plusDays(40), -1, 0);
		click(form, R.id.bottom_center_btn);
		// A date 40 days ahead is refused with the date-error toast.
		assertEquals(str(R.string.apply_overtime_toast_dt_error), toast());
		// the third button puts back now: for a time the weekday of the date stays
		click(form, R.id.apply_overtime_worktime_tv);
		assertEquals(str(R.string.apply_overtime_dlg_title_time), title());
		press(R.id.dialog_btn_third);
		assertEquals(weekday(TODAY.plusDays(40)), text(form, R.id.apply_overtime_week_tv));
		click(form, R.id.apply_overtime_dt_tv);
		press(R.id.dialog_btn_third);
		// On the date picker the third button sets today, and the week label follows it.
		assertEquals(TODAY.toString(), text(form, R.id.apply_overtime_dt_tv));
		assertEquals(weekday(TODAY), text(form, R.id.apply_overtime_week_tv));
		click(form, R.id.apply_overtime_worktime_tv);
		pickDate(null, 18, 0);
		click(form, R.id.bottom_center_btn);
		// With only the start time set to 18:00, the time check fails next.
		assertEquals(str(R.string.apply_overtime_toast_time_error), toast());
		((RadioGroup) form.findViewById(R.id.apply_overtime_rdoBtn_auto).getParent()).getChildAt(1).performClick();
		// In no-times mode the time check is skipped, leaving the empty reason as the last
		// failure.
		click(form, R.id.bottom_center_btn);
		assertEquals(str(R.string.apply_overtime_toast_reason_null), toast());
		assertFalse(form.isFinishing());
	}

	@Test
	public void leaveIsStoredAfterConfirm() throws Exception {
		Activity form = openRow(1);
		assertEquals(str(R.string.apply_adapter_title_leave), text(form, R.id.head_title_tv));
		click(form, R.id.apply_detail_leave_type_tv);
		// Item 1 is the leave type the confirm message names.
		pickItem(1);
		click(form, R.id.apply_detail_leave_starttime_tv);
		pickDate(TODAY.plusDays(3), 8, 30);
		click(form, R.id.apply_detail_leave_endtime_tv);
		// Only the end date is picked; the form supplies the end time 17:30, as the next assert
		// checks.
		pickDate(TODAY.plusDays(4), -1, 0);
		type(form, R.id.apply_detail_leave_reason_et, "感冒");
		String start = TODAY.plusDays(3) + " 08:30", end = TODAY.plusDays(4) + " 17:30";
		assertEquals(end, text(form, R.id.apply_detail_leave_endtime_tv));
		click(form, R.id.bottom_center_btn);
		answer(str(R.string.apply_detail_leave_ensure_apply_info_title),
				String.format(str(R.string.apply_detail_leave_ensure_apply_info_detial), "病假", start, end), R.id.dialog_btn_confirm);
		// The success message is kept to compare with the document number read back.
		String done = message();
		answer(str(R.string.apply_detail_success_dlg_title), done, R.id.dialog_btn_confirm);
		assertTrue(form.isFinishing());
		// Leave documents are queried by their start date, with an empty leaveType.
		JSONObject doc = ask(apply, "DoRequestEHRActions", "{\"docType\":\"ehr0\",\"actionType\":\"R\",\"inputInfo\":{\"empID\":\""
				+ ACCOUNT + "\",\"leaveType\":\"\",\"startDate\":\"" + TODAY.plusDays(3) + "\",\"endDate\":\"" + TODAY.plusDays(3)
				+ "\"}}").getJSONObject("Body").getJSONArray("info").getJSONObject(0);
		// The success message is the fixed text followed by the document number the server
		// assigned.
		assertEquals(str(R.string.apply_detail_success_dlg_doc_msg) + "单号 " + doc.getString("reqNo"), done);
		assertEquals("病假 0830 " + TODAY.plusDays(4) + " 1730 感冒", doc.getString("leaveType") + " " + doc.getString("startTime")
				+ " " + doc.getString("endDate") + " " + doc.getString("endTime") + " " + doc.getString("reason"));
	}

	@Test
	public void leaveShowsTheDialogsOfItsChecksAndOfTheServer() throws Exception {
		Activity form = openRow(1);
		String title = str(R.string.apply_detail_leave_error_info_title);
		click(form, R.id.apply_detail_leave_type_tv);
		pickItem(0);
		click(form, R.id.apply_detail_leave_starttime_tv);
		pickDate(TODAY.plusDays(1), 8, 0);
		click(form, R.id.apply_detail_leave_endtime_tv);
		// An end before the start fails the form's own checks, and each check shows its message in
		// the error dialog in turn.
		pickDate(TODAY, 17, 30);
		click(form, R.id.bottom_center_btn);
		answer(title, str(R.string.apply_detail_leave_error_info), R.id.dialog_btn_confirm);
		type(form, R.id.apply_detail_leave_reason_et, "办证");
		click(form, R.id.bottom_center_btn);
		answer(title, str(R.string.apply_detail_leave_error_info2), R.id.dialog_btn_confirm);
		// the picker's third button clears the field
		click(form, R.id.apply_detail_leave_endtime_tv);
		press(R.id.dialog_btn_third);
		assertEquals("", text(form, R.id.apply_detail_leave_endtime_tv));
		click(form, R.id.apply_detail_leave_endtime_tv);
		pickDate(TODAY.plusDays(1), 17, 30);
		click(form, R.id.bottom_center_btn);
		// Confirming the summary sends the request, and the server refuses it.
		press(R.id.dialog_btn_confirm);
		// the seeded leave L0002 covers today and tomorrow
		answer(str(R.string.apply_detail_error_dlg_title), "该时段已有请假单 L0002", R.id.dialog_btn_confirm);
		assertFalse(form.isFinishing());
	}

	/**
	 * Indices are positions in each picker's list; submit is pressed last, so a check message or
	 * the confirm dialog follows.
	 */
	private static void fillAttendance(Activity form, int type, int period, int plant, String remark) {
		click(form, R.id.apply_detail_attendance_type_tv);
		pickItem(type);
		click(form, R.id.apply_detail_attendance_time_tv);
		pickItem(period);
		click(form, R.id.apply_detail_attendance_plant_tv);
		pickItem(plant);
		type(form, R.id.apply_detail_attendance_remark_et, remark);
		click(form, R.id.bottom_center_btn);
	}

	@Test
	public void attendanceExceptionIsStoredAfterConfirm() throws Exception {
		Activity form = openRow(2);
		LocalDate date = TODAY.minusDays(1);
		click(form, R.id.apply_detail_attendance_date_tv);
		pickDate(date, -1, 0);
		fillAttendance(form, 2, 1, 4, "卡片消磁");
		// The summary lists date, period and type; the plant and remark appear only in the stored
		// document.
		answer(str(R.string.apply_detail_leave_ensure_apply_info_title),
				"异常日期:  " + date + "\n异常刷卡段:  上段应下班\n异常种类:  卡失效", R.id.dialog_btn_confirm);
		answer(str(R.string.apply_detail_success_dlg_title), "已经成功申请，可以到查询界面进行查询!", R.id.dialog_btn_confirm);
		assertTrue(form.isFinishing());
		// Index 0 is the first exception stored for the date, the one just submitted.
		JSONObject doc = attendanceOn(apply, date, 0);
		assertEquals("卡失效 上段应下班 东莞 卡片消磁", doc.getString("AbnormityTypeDesc") + " " + doc.getString("AbnormityPeriodDesc")
				+ " " + doc.getString("SiteName") + " " + doc.getString("Memo"));
	}

	@Test
	public void attendanceExceptionShowsTheDialogsOfItsCheckAndOfTheServer() throws Exception {
		Activity form = openRow(2);
		// No date has been picked yet, so the form's own check fails first.
		fillAttendance(form, 0, 0, 0, "忘带卡");
		answer(str(R.string.apply_detail_leave_error_info_title), str(R.string.apply_detail_leave_error_info), R.id.dialog_btn_confirm);
		click(form, R.id.apply_detail_attendance_date_tv);
		pickDate(TODAY, -1, 0);
		click(form, R.id.bottom_center_btn);
		press(R.id.dialog_btn_confirm);
		// the seeded A0001 is for today's first period
		answer(str(R.string.apply_detail_error_dlg_title), "该异常日期已申请过补签", R.id.dialog_btn_confirm);
		assertFalse(form.isFinishing());
	}
}
