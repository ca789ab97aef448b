/*
 * Exercises the screens reached from the home menu's fifth row: hourly figures by date, a line bar
 * chart and downtime. openEfox logs in through HomeActivity, starts the hub and then the chosen
 * screen, and leaves it in the screen field that click, text and pick act on. Checks cover the
 * views and the stored state: the SharedPreferences "datafromapi" (a date mapped to an hour count)
 * and "apirange", and the productline SQLite table counted by rows(). Expected figures for today
 * are recomputed by fact() from the JSON that ReplacementServer stored under "uph". waitForReply
 * must follow every action that queries.
 */
package com.zentaria.ehelper.efox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.ServerTestCase;
import com.zentaria.ehelper.activity.AllEfoxActivity;
import com.zentaria.ehelper.activity.DownTimeActivity;
import com.zentaria.ehelper.activity.EfoxActivity;
import com.zentaria.ehelper.activity.EfoxLineActivity;
import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.database.ProductLineDbHelper;
import com.zentaria.ehelper.home.LoginJobTest;
import com.zentaria.itss.libs.wheel.WheelDatePicker;
import com.zentaria.itss.libs.wheel.WheelView;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYSeries;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/** J22 UPH by date, J23 line bar chart and J24 downtime, reached from the home menu's eFox row. */
public class EfoxJobTest extends ServerTestCase {

	/**
	 * All expected dates and labels are built from these, so the tests never depend on a fixed
	 * calendar day.
	 */
	private static final LocalDate TODAY = LocalDate.now(), YESTERDAY = TODAY.minusDays(1);
	private Activity screen;

	@After
	public void dropEntitlement() {
		// The login flow sets this static flag, and openEfox waits for it; it is cleared after
		// each test so the next one starts without it.
		BaseApplication.enabled = false;
	}

	@Test
	public void uphOfDateShownByTimeAndByArea() {
		openEfox(0);
		search(YESTERDAY);
		// 48 region rows with an empty line name: 24 hours each for D061 and D062.
		assertEquals(48, rows("timewithin like ? and linename=''", "%" + YESTERDAY + "%"));
		// A trailing "..." marks an hour that has a later one; 23:00-24:00 shows none.
		assertEquals(YESTERDAY + " 00:00-01:00...", text(R.id.efox_child_txt));
		ListView byTime = screen.findViewById(R.id.efox_child_list1);
		// The columns are name, target, actual, efficiency and the colour of the actual cell. Here
		// 27 / 155 gives 17.4%, and the cell is red; 62 / 60 gives 103.3% further down, and that
		// cell is green.
		assertRow(byTime, 0, "D061", "155", "27", "17.4%", Color.RED);
		assertRow(byTime, 1, "D062", "60", "3", "5.0%", Color.RED);

		click(R.id.efox_child_right_ibtn);
		assertEquals(YESTERDAY + " 01:00-02:00...", text(R.id.efox_child_txt));
		assertRow(byTime, 0, "D061", "155", "23", "14.8%", Color.RED);
		click(R.id.efox_child_txt);
		((WheelView) wheel()).setCurrentItem(23);
		confirm();
		assertEquals(YESTERDAY + " 23:00-24:00", text(R.id.efox_child_txt));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.efox_child_right_ibtn).getVisibility());
		assertRow(byTime, 1, "D062", "60", "14", "23.3%", Color.RED);
		// The left arrow steps back one hour and brings the right arrow back.
		click(R.id.efox_child_lift_ibtn);
		assertEquals(YESTERDAY + " 22:00-23:00...", text(R.id.efox_child_txt));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.efox_child_right_ibtn).getVisibility());
		assertRow(byTime, 0, "D061", "155", "38", "24.5%", Color.RED);

		TabHost tabs = screen.findViewById(R.id.tabh_lay1);
		// Robolectric's TabHost keeps no tab views, so the tab change shows on the next step only
		tabs.setCurrentTab(1);
		// With tab 1 current, the right arrow steps through regions instead of hours, from D061 to
		// D062.
		click(R.id.efox_child_right_ibtn);
		assertEquals("D062", text(R.id.efox_child_txt));
		ListView byArea = screen.findViewById(R.id.efox_child_list2);
		// The by-area list has one row per hour of the day.
		assertEquals(24, byArea.getAdapter().getCount());
		assertRow(byArea, 8, YESTERDAY + " 08:00-09:00", "60", "62", "103.3%", Color.GREEN);
		// Clicking a row opens the line chart for that region and hour, passed as the extras area
		// and date.
		byArea.performItemClick(row(byArea, 8), 8, 8);
		Intent line = next();
		assertEquals(EfoxLineActivity.class.getName(), line.getComponent().getClassName());
		assertEquals("D062", line.getStringExtra("area"));
		assertEquals(YESTERDAY + " 08:00-09:00", line.getStringExtra("date"));
	}

	@Test
	public void uphSearchChecksAndFetchedHoursComeFromDatabase() {
		openEfox(0);
		((TextView) screen.findViewById(R.id.efox_search_date_tv)).setText("");
		click(R.id.efox_search_btn);
		assertEquals("请输入查询条件", ShadowToast.getTextOfLatestToast());
		search(TODAY.plusDays(1));
		assertEquals("查詢時間有誤，只能是當天或過去時間", ShadowToast.getTextOfLatestToast());
		search(TODAY.minusDays(5));
		assertEquals("没有查到数据", ShadowToast.getTextOfLatestToast());
		// A date that returned nothing is never recorded in datafromapi.
		assertFalse(prefs("datafromapi").contains(TODAY.minusDays(5).toString()));

		search(YESTERDAY);
		// Yesterday is recorded with its 24 fetched hours.
		assertEquals(24, prefs("datafromapi").getInt(YESTERDAY.toString(), 0));
		// The toast is cleared so the repeat search can be shown to raise none; the row count
		// stays at 48, so nothing is stored twice.
		ShadowToast.reset();
		search(YESTERDAY);
		assertEquals(48, rows("timewithin like ? and linename=''", "%" + YESTERDAY + "%"));
		assertEquals(YESTERDAY + " 00:00-01:00...", text(R.id.efox_child_txt));
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openingEfoxKeepsThreeNewestDates() {
		openEfox(0);
		// The dates three, two and one day back are searched, which with today's opening query
		// makes four recorded dates.
		for (int days = 3; days > 0; days--) {
			search(TODAY.minusDays(days));
		}
		assertEquals(4, prefs("datafromapi").getAll().size());
		// Opening the hub again prunes to the three newest dates, deleting the oldest from both
		// the preferences and the table.
		Robolectric.buildActivity(AllEfoxActivity.class).setup();
		assertFalse(prefs("datafromapi").contains(TODAY.minusDays(3).toString()));
		assertEquals(3, prefs("datafromapi").getAll().size());
		assertEquals(0, rows("timewithin like ?", "%" + TODAY.minusDays(3) + "%"));
		assertEquals(2, rows("timewithin like ?", "%" + TODAY.minusDays(2) + "%"));
	}

	@Test
	public void refreshOfTodayKeepsTheRunningHourOnce() {
		openEfox(0);
		click(R.id.head_refresh_imgbtn);
		waitForReply();
		// The stored hour count for today marks the end of the running hour. For example, end 9
		// gives the slot formatHour(8)-formatHour(9).
		int end = prefs("datafromapi").getInt(TODAY.toString(), 0);
		String running = TODAY + " " + ((EfoxActivity) screen).formatHour(end - 1) + "-" + ((EfoxActivity) screen).formatHour(end);
		// Still two rows for the running hour after the refresh, so it is replaced rather than
		// added.
		assertEquals(2, rows("timewithin=? and linename=''", running));
		click(R.id.efox_child_txt);
		((WheelView) wheel()).setCurrentItem(end - 1);
		confirm();
		assertEquals(running, text(R.id.efox_child_txt));
		ListView byTime = screen.findViewById(R.id.efox_child_list1);
		// The actual figure for D061 must equal the server's total for that hour.
		assertEquals(String.valueOf(fact("region", "D061", end - 1)),
				((TextView) row(byTime, 0).findViewById(R.id.efox_adapter_reality_tv)).getText().toString());
	}

	@Test
	public void lineChartOfRunningHourHoldsTargetAgainstFactOnEachOpening() {
		openEfox(0);
		int end = prefs("datafromapi").getInt(TODAY.toString(), 0);
		click(R.id.efox_child_txt);
		((WheelView) wheel()).setCurrentItem(end - 1);
		confirm();
		ListView byTime = screen.findViewById(R.id.efox_child_list1);
		byTime.performItemClick(row(byTime, 0), 0, 0);
		Intent line = next();
		String running = text(R.id.efox_child_txt);
		// The chart is opened twice from the same intent, and both openings must show the same two
		// line rows and figures.
		for (int opening = 0; opening < 2; opening++) {
			screen = Robolectric.buildActivity(EfoxLineActivity.class, line).setup().get();
			waitForReply();
			assertEquals(2, rows("bulidname='D061' and linename!='' and timewithin=?", running));
			BarChart chart = ((GraphicalView) ((ViewGroup) screen.findViewById(R.id.efox_line_view)).getChildAt(0)).getChart();
			XYSeries target = chart.getDataset().getSeriesAt(0), fact = chart.getDataset().getSeriesAt(1);
			// Series 0 holds the targets 75 and 80 for D621 and D622; series 1 holds their actual
			// values for the running hour.
			assertEquals(List.of("标准值", 75.0, 80.0, "实际值", (double) fact("line", "D621", end - 1),
					(double) fact("line", "D622", end - 1)), List.of(target.getTitle(), target.getY(0), target.getY(1),
					fact.getTitle(), fact.getY(0), fact.getY(1)));
			assertEquals(Map.of(1.0, "D621", 2.0, "D622"), chart.getRenderer().getTextLabels());
			if (opening == 0) {
				// After the first opening, apirange stores the end hour padded to two digits, then
				// "*D061,". An end of 9 gives "09*D061,".
				assertEquals(String.format("%02d*D061,", end), prefs("apirange").getString(TODAY + "area", ""));
			}
		}
	}

	@Test
	public void lineChartWithoutDataClosesOnConfirm() {
		String date = TODAY.minusDays(5) + " 08:00-09:00";
		screen = Robolectric.buildActivity(EfoxLineActivity.class,
				new Intent().putExtra("area", "D061").putExtra("date", date)).setup().get();
		waitForReply();
		// A date five days back has no line data; the message names the region and the slot, and
		// confirming it closes the screen.
		assertEquals("没有区域D061下时间段" + date + "的相关数据", message());
		confirm();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void downTimeOfTodayThenOfTwoDaysGroupedByDate() {
		openEfox(1);
		// Downtime opens on today alone, in one group.
		assertEquals(TODAY + "~" + TODAY, text(R.id.efox_child_txt));
		ExpandableListView list = screen.findViewById(R.id.list_view);
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());

		pick(R.id.search_downtime_date_start_tv, YESTERDAY);
		click(R.id.search_downtime_btn);
		waitForReply();
		assertEquals(YESTERDAY + "~" + TODAY, text(R.id.efox_child_txt));
		assertEquals(View.GONE, screen.findViewById(R.id.search_downtime_condition_ll).getVisibility());
		ExpandableListAdapter groups = list.getExpandableListAdapter();
		// Groups are per date, yesterday first, and each header counts its records.
		assertEquals(2, groups.getGroupCount());
		View group = groups.getGroupView(0, false, null, list);
		assertEquals(YESTERDAY.toString(), ((TextView) group.findViewById(R.id.group_name)).getText().toString());
		assertEquals("共(2)条", ((TextView) group.findViewById(R.id.group_totle)).getText().toString());
		// Clicking the group header expands it, so its child views can be read.
		list.performItemClick(group, 0, 0);
		assertTrue(list.isGroupExpanded(0));
		View child = groups.getChildView(0, 1, true, null, list);
		assertEquals("D631", ((TextView) child.findViewById(R.id.down_time_adapter_linename)).getText().toString());
		assertEquals("45", ((TextView) child.findViewById(R.id.down_time_adapter_duration)).getText().toString());
		assertEquals("设备故障", ((TextView) child.findViewById(R.id.down_time_adapter_memo)).getText().toString());
	}

	@Test
	public void downTimeSearchChecks() {
		openEfox(1);
		((TextView) screen.findViewById(R.id.search_downtime_date_end_tv)).setText("");
		click(R.id.search_downtime_btn);
		assertEquals("请输入查询条件", ShadowToast.getTextOfLatestToast());
		// The end of yesterday falls before the default start of today.
		pick(R.id.search_downtime_date_end_tv, YESTERDAY);
		click(R.id.search_downtime_btn);
		assertEquals(screen.getString(R.string.start_no_end_time), ShadowToast.getTextOfLatestToast());
		// An end in the future gets the time error.
		pick(R.id.search_downtime_date_end_tv, TODAY.plusDays(1));
		click(R.id.search_downtime_btn);
		assertEquals(screen.getString(R.string.search_time_error), ShadowToast.getTextOfLatestToast());
		pick(R.id.search_downtime_date_start_tv, TODAY.minusDays(10));
		pick(R.id.search_downtime_date_end_tv, TODAY.minusDays(9));
		// A valid past range with no records shows a toast only after the reply.
		click(R.id.search_downtime_btn);
		waitForReply();
		assertEquals("未查询到相关信息", ShadowToast.getTextOfLatestToast());
	}

	/** Home's eFox row, which the IPPD login adds, then the eFox hub's row; waits for the first query. */
	private void openEfox(int hubRow) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		LoginJobTest.logIn(home, ACCOUNT, PASSWORD);
		ListView menu = home.findViewById(R.id.menu_listview);
		// The fifth menu row appears only once the login has set the enabled flag; both conditions
		// are polled together.
		waitUntil(() -> BaseApplication.enabled && menu.getAdapter().getCount() == 5);
		View efox = row(menu, 4);
		assertEquals("eFox", ((TextView) efox.findViewById(R.id.menu_slide_adapter_text)).getText().toString());
		efox.findViewById(R.id.menu_slide_adapter_ll).performClick();
		// Each call to next() consumes the next started intent, so the calls here follow the order
		// in which the screens were started.
		Activity hub = Robolectric.buildActivity(AllEfoxActivity.class, next()).setup().get();
		ListView rows = hub.findViewById(R.id.mobile_sign_lv);
		rows.performItemClick(row(rows, hubRow), hubRow, hubRow);
		Intent intent = next();
		// Hub row 0 leads to the hourly screen and any other row to downtime.
		Class<? extends Activity> target = hubRow == 0 ? EfoxActivity.class : DownTimeActivity.class;
		assertEquals(target.getName(), intent.getComponent().getClassName());
		screen = Robolectric.buildActivity(target, intent).setup().get();
		waitForReply();
	}

	private void search(LocalDate date) {
		pick(R.id.efox_search_date_tv, date);
		click(R.id.efox_search_btn);
		waitForReply();
	}

	private void pick(int label, LocalDate date) {
		click(label);
		WheelDatePicker picker = (WheelDatePicker) wheel();
		// The year wheel counts from the picker's start year, and the month and day wheels count
		// from zero: the 15th is item 14.
		picker.yearWheel.setCurrentItem(date.getYear() - picker.getStartYear());
		picker.monthWheel.setCurrentItem(date.getMonthValue() - 1);
		picker.dayWheel.setCurrentItem(date.getDayOfMonth() - 1);
		confirm();
		assertEquals(date.toString(), text(label));
	}

	private static View wheel() {
		// The first child of the latest dialog's wheel container: a WheelView for the hour pick, a
		// WheelDatePicker for dates.
		return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.selected_wheel_content)).getChildAt(0);
	}

	/** Waits until no progress dialog (the one without buttons) shows. */
	private static void waitForReply() {
		// Dialogs with a confirm button, such as messages and pickers, do not count, so a message
		// left open never stalls the wait.
		waitUntil(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d.isShowing() && d.findViewById(R.id.dialog_btn_confirm) == null));
	}

	private static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_confirm).performClick();
	}

	private void click(int id) {
		screen.findViewById(id).performClick();
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void assertRow(ListView list, int position, String name, String target, String fact,
			String efficiency, int color) {
		// The five values are compared as one list, so a failure shows the whole row; the colour
		// is read from the background of the actual cell.
		View row = row(list, position);
		TextView reality = row.findViewById(R.id.efox_adapter_reality_tv);
		assertEquals(List.of(name, target, fact, efficiency, color), List.of(
				((TextView) row.findViewById(R.id.efox_adapter_name_tv)).getText().toString(),
				((TextView) row.findViewById(R.id.efox_adapter_hople_tv)).getText().toString(),
				reality.getText().toString(),
				((TextView) row.findViewById(R.id.efox_adapter_efficiency_tv)).getText().toString(),
				((ColorDrawable) reality.getBackground()).getColor()));
	}

	private static android.content.SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The server's figure of the region or line (key) for the hour of today. */
	private static int fact(String key, String name, int hour) {
		int sum = 0;
		for (JsonElement e : JsonParser.parseString(ReplacementServer.stored("uph")).getAsJsonArray()) {
			JsonObject row = e.getAsJsonObject();
			// Only today's rows whose region or line field equals name are added.
			if (row.get("date").getAsString().equals(TODAY.toString()) && row.get(key).getAsString().equals(name)) {
				// totals begins at the row's "from" hour. With from 6, hour 8 reads index 2, and
				// matching rows are summed.
				sum += row.getAsJsonArray("totals").get(hour - row.get("from").getAsInt()).getAsInt();
			}
		}
		return sum;
	}

	private static long rows(String where, String arg) {
		// Counts the productline rows matching where, with arg as its single bound value.
		return DatabaseUtils.queryNumEntries(new ProductLineDbHelper(RuntimeEnvironment.getApplication())
				.getReadableDatabase(), "productline", where, new String[] { arg });
	}
}
