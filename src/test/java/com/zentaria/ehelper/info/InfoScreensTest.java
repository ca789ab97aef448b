/*
 * Tests the company-information screens. It taps home's info tile, then clicks every child of the
 * hub's expandable list, starts each screen from the recorded intent and keys it by simple class
 * name plus the "changeyzyh" extra, which is -1 when absent. The collected screens are then
 * checked: their pictures load as bitmaps, the plan photo reports where it was tapped, the SOP
 * pager has 20 pages, and the five GroupRelatedActivity variants list their string-array
 * resources. Further tests cover the help pager's dots and the about-us and contact-us screens.
 */
package com.zentaria.ehelper.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.ServerTestCase;
import com.zentaria.ehelper.activity.AboutUSActivity;
import com.zentaria.ehelper.activity.ContactUSActivity;
import com.zentaria.ehelper.activity.HelpActivity;
import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.activity.JGMainActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J29-J31: the company-information hub and its screens, help, about us and contact us. */
public class InfoScreensTest extends ServerTestCase {

	@Test
	public void hubOpensEachInformationScreen() {
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_item_jg_rl).performClick();
		Activity hub = Robolectric.buildActivity(JGMainActivity.class, nextStarted()).setup().get();
		ExpandableListView list = (ExpandableListView) hub.findViewById(R.id.jg_main_elv);
		Map<String, Activity> screens = new HashMap<>();
		for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
			for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
				View row = list.getExpandableListAdapter().getChildView(g, c, false, null, list);
				// The flat position is worked out from the packed child position, so the click
				// reaches child c of group g.
				list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
				Intent intent = nextStarted();
				Activity screen = start(intent);
				// Each screen's header title must match the text of the row that opened it.
				assertEquals(text(row, R.id.mobile_sign_adapter_title_tv), text(screen, R.id.head_title_tv));
				// The GroupRelatedActivity variants differ only by the extra, 0 to 4, so the extra
				// keeps them apart; every other screen gets -1.
				screens.put(screen.getClass().getSimpleName() + intent.getIntExtra("changeyzyh", -1), screen);
			}
		}
		// 13 distinct keys means no two rows opened the same screen with the same extra.
		assertEquals(13, screens.size());
		assertTrue(screens.containsKey("BSZNActivity-1") && screens.containsKey("ZHFWActivity-1"));
		for (String kqqj : new String[] {"NXJGDActivity-1", "QJGDActivity-1"}) {
			ViewGroup body = (ViewGroup) screens.get(kqqj).findViewById(R.id.kqqj_body);
			assertEquals(1, body.getChildCount());
			assertPicture((ImageView) body.getChildAt(0));
		}
		assertPicture((ImageView) screens.get("OrganizationActivity-1").findViewById(R.id.organ_photo));

		ImageView plan = (ImageView) screens.get("OccupatePlanActivity-1").findViewById(R.id.iv_photo);
		assertPicture(plan);
		// A tap in the middle must report X as exactly 50.00 %, while Y only has to start with 50
		// followed by any two decimals.
		tap(plan, plan.getWidth() / 2f, plan.getHeight() / 2f);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("Photo Tap! X: 50\\.00 % Y:50\\.\\d\\d %"));

		ViewPager sop = (ViewPager) ((ViewGroup) screens.get("TodaySOPActivity-1").findViewById(R.id.today_main)).getChildAt(0);
		assertEquals(20, sop.getAdapter().getCount());
		// Moving to the last page and idling lets the pager create it, and the last child is then
		// checked as that page's picture.
		sop.setCurrentItem(19);
		shadowOf(Looper.getMainLooper()).idle();
		assertPicture((ImageView) sop.getChildAt(sop.getChildCount() - 1));

		// One pair of title and content arrays for each variant 0 to 4. Variant 4 uses the
		// quotations array for both, and its rows hide the title and leave it empty.
		int[][] arrays = {{R.array.company_introduction_title, R.array.company_introduction_content},
				{R.array.development_process_title, R.array.development_process_content},
				{R.array.contact_information_title, R.array.contact_information_content},
				{R.array.central_sites_title, R.array.central_sites_content},
				{R.array.Quotations_content, R.array.Quotations_content}};
		for (int i = 0; i < 5; i++) {
			Activity related = screens.get("GroupRelatedActivity" + i);
			String[] titles = related.getResources().getStringArray(arrays[i][0]);
			String[] contents = related.getResources().getStringArray(arrays[i][1]);
			ListView rows = (ListView) related.findViewById(R.id.grouprekated_lsitview);
			assertEquals(titles.length, rows.getAdapter().getCount());
			for (int r = 0; r < titles.length; r++) {
				View row = rows.getAdapter().getView(r, null, rows);
				assertEquals(contents[r], text(row, R.id.grouprelated_item_content));
				assertEquals(i == 4 ? View.GONE : View.VISIBLE, row.findViewById(R.id.grouprelated_item_title).getVisibility());
				assertEquals(i == 4 ? "" : titles[r], text(row, R.id.grouprelated_item_title));
			}
		}
	}

	@Test
	public void helpDotsFollowThePage() {
		Activity help = Robolectric.buildActivity(HelpActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)).setup().get();
		ViewPager pager = (ViewPager) help.findViewById(R.id.help_desc_vp);
		ViewGroup dots = (ViewGroup) help.findViewById(R.id.help_desc_dots_ll);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(4, dots.getChildCount());
		// After each page change, only dot d with d equal to the page uses the focused drawable;
		// the others use the normal one.
		for (int page : new int[] {2, 3, 0}) {
			pager.setCurrentItem(page);
			shadowOf(Looper.getMainLooper()).idle();
			for (int d = 0; d < 4; d++) {
				assertEquals(d == page ? R.drawable.dot_focused_help : R.drawable.dot_normal_help,
						shadowOf(dots.getChildAt(d).getBackground()).getCreatedFromResId());
			}
		}
		assertPicture((ImageView) pager.getChildAt(pager.getChildCount() - 1));
	}

	@Test
	public void aboutUsFromMenuAndContactUs() {
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The menu is searched in the whole window rather than only in the activity's content.
		ListView menu = (ListView) home.getWindow().getDecorView().findViewById(R.id.menu_listview);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			View row = menu.getAdapter().getView(i, null, menu);
			// Only the row whose text matches the about-us string is clicked.
			if (text(row, R.id.menu_slide_adapter_text).equals(home.getString(R.string.home_menu_txt_aboutus))) {
				row.findViewById(R.id.menu_slide_adapter_ll).performClick();
			}
		}
		Activity about = start(nextStarted());
		assertEquals(AboutUSActivity.class, about.getClass());
		assertEquals(home.getString(R.string.copyright_text) + Calendar.getInstance().get(Calendar.YEAR)
				+ home.getString(R.string.copyright_company), text(about, R.id.about_us_copyright));

		Activity contact = start(new Intent(home, ContactUSActivity.class));
		assertEquals(home.getString(R.string.headbar_title_contactus), text(contact, R.id.head_title_tv));
	}

	/**
	 * Passes only if the view holds a BitmapDrawable whose bitmap is not null.
	 */
	private static void assertPicture(ImageView view) {
		assertTrue(view.getDrawable() instanceof BitmapDrawable);
		assertNotNull(((BitmapDrawable) view.getDrawable()).getBitmap());
	}

	/**
	 * A down and an up event at the same point, 50 ms apart, which the view handles as a tap.
	 */
	private static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Fails the test at once when no activity was started, instead of returning null.
	 */
	private static Intent nextStarted() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}
}
