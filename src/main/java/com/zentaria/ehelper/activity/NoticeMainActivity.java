/*
 * Notice board list. On creation it asks GetNotices for a page of 15 notices with an empty
 * noticeId. The refresh button sends the same request with a different callback. The bottom "more"
 * button sends the id of the oldest loaded notice, kept in preferences, so the next page can
 * follow on from it. The callbacks receive the results, while the notices and adapter fields are
 * read here by loadMoreNotices and onItemClick. Tapping a row opens NoticeDetailActivity with the
 * notice's id, title, time and author as extras.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.NoticeAdapter;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.helper.DateUtils;
import com.zentaria.ehelper.helper.ObjectSerializer;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.model.NoticeInfo;
import com.zentaria.ehelper.views.BottomBar;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeMainActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	Context context = this;

	AQuery query;

	/**
	 * Must be non-null before the "more" button is used, because loadMoreNotices calls size() on
	 * it.
	 */
	ArrayList<NoticeInfo> notices;

	private HeadBar headBar;
	private BottomBar bottomBar;

	/**
	 * onItemClick looks up the tapped notice through this adapter, so it must be set before any
	 * row can be tapped.
	 */
	NoticeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);

		setContentView(R.layout.notice_main);

		query = new AQuery(this);

		initViews();
	}

	private void initViews() {
		initHeadBar();
		initListView();
		initBottomBar();
	}

	private void initBottomBar() {
		bottomBar = (BottomBar) findViewById(R.id.notice_main_bottomBar);
		bottomBar.setLeftButton(false, null);
		bottomBar.setRightButton(false, null);
		bottomBar.setCenterButton(true, this);
		bottomBar.setCenterBtnIcon(getResources().getDrawable(
				R.drawable.signlist_more_51x51));
		bottomBar.setCenterBtnText("获取更多");
	}

	private void initListView() {
		// The click listener is registered before the first load.
		query.id(R.id.notice_main_title_lv).itemClicked(this);
		loadNotices();
	}

	private void initHeadBar() {
		headBar = (HeadBar) findViewById(R.id.notice_main_headBar);
		headBar.setTitle("公告栏");
		headBar.setRefreshButton(true, this);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(true, this);
	}

	/**
	 * For example, (15, "") gives {"pageSize":"15","noticeId":""}. If building the JSON fails, the
	 * method returns null.
	 */
	private String buildNoticeRequest(int pageSize, String noticeId) {
		String requestJson = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", String.valueOf(pageSize));
			jsonObject.put("noticeId", noticeId);

			requestJson = jsonObject.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return requestJson;
	}

	private void loadNotices() {
		// An empty noticeId requests the first page.
		WebServiceUtils.postSignedJsonTo(context, "http://ws.service.example/ippdservice/IPPDWebService.ashx", "GetNotices",
				buildNoticeRequest(15, ""), new NoticeMainCallback(this));
	}

	/**
	 * Sends the same request as loadNotices, with a separate callback for the refresh case.
	 */
	private void refreshNotices() {
		WebServiceUtils.postSignedJsonTo(context, "http://ws.service.example/ippdservice/IPPDWebService.ashx", "GetNotices",
				buildNoticeRequest(15, ""), new NoticeRefreshCallback(this));
	}

	/**
	 * With a non-empty list, stores the PushID picked by findOldestNotice, then requests with the
	 * stored id. With an empty list, or when no notice is picked, the previously stored id is
	 * reused unchanged.
	 */
	private void loadMoreNotices() {
		if (notices.size() != 0) {
			NoticeInfo notice = findOldestNotice(notices);
			if (notice != null) {
				saveOldestNoticeId(notice.getPushID());
			}
		}

		WebServiceUtils.postSignedJsonTo(context, "http://ws.service.example/ippdservice/IPPDWebService.ashx", "GetNotices",
				buildNoticeRequest(15, PreferenceAdapter.getOldestNoticeId(context)),
				new NoticeMoreCallback(this));
	}

	/**
	 * A single-element list is returned without any date parsing, and an empty list gives null.
	 * Otherwise the first notice becomes the candidate, and each later notice replaces it when
	 * DateUtils.compareDates returns 2 for (candidate, notice) on the pattern yyyy-MM-dd HH:mm:ss.
	 * Any other result, such as equal dates, keeps the earlier candidate.
	 */
	NoticeInfo findOldestNotice(ArrayList<NoticeInfo> list) {
		NoticeInfo oldestNotice = null;
		if (list.size() == 1) {
			oldestNotice = list.get(0);
		} else {
			for (NoticeInfo notice : list) {
				if (oldestNotice != null) {
					try {
						int compareResult = DateUtils.compareDates(
								oldestNotice.getModifyDT(),
								notice.getModifyDT(), "yyyy-MM-dd HH:mm:ss");
						if (compareResult == 2) {
							oldestNotice = notice;
						}
					} catch (ParseException e) {
						e.printStackTrace();

						// A date that cannot be parsed stops the scan and yields null, so
						// loadMoreNotices falls back to the stored id.
						oldestNotice = null;
						break;
					}
				} else {
					oldestNotice = notice;
				}
			}
		}
		return oldestNotice;
	}

	void saveOldestNoticeId(int noticeId) {
		// The int id is stored as decimal text, so 37 becomes "37". buildNoticeRequest later puts
		// that text into the noticeId field.
		PreferenceAdapter.setOldestNoticeId(context, String.valueOf(noticeId));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
			Intent intentHomeActivity = new Intent(context, HomeActivity.class);
			startActivity(intentHomeActivity);
			finish();
			break;
		case R.id.head_refresh_imgbtn:
			refreshNotices();
			break;
		case R.id.bottom_center_btn:
			loadMoreNotices();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the adapter, not the notices field.
		NoticeInfo notice = (NoticeInfo) adapter.getItem(position);
		Intent intentNoticeDetailActivity = new Intent(context,
				NoticeDetailActivity.class);
		intentNoticeDetailActivity.putExtra("NONTICEID", notice.getPushID());
		intentNoticeDetailActivity
				.putExtra("NONTICETITLE", notice.getPushTitle());
		intentNoticeDetailActivity.putExtra("NONTICETIME",
				notice.getModifyDT());
		intentNoticeDetailActivity.putExtra("NONTIBY", notice.getModifyBy());
		// Request code 10; NoticeDetailActivity returns result code 1 when its back button is
		// used.
		startActivityForResult(intentNoticeDetailActivity, 10);
	}

	/**
	 * Serializes the whole list into one preference string through ObjectSerializer.
	 */
	final void saveNoticeList(ArrayList<NoticeInfo> list) {
		PreferenceAdapter.setHomeNoticeListStr(
				context, ObjectSerializer.serialize(list));
	}

	@Override
	protected String getLogTag() {
		return "NoticeMainActivity";
	}
}
