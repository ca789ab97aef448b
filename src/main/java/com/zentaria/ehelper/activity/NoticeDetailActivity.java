/*
 * Shows one notice. The title, time and author come from intent extras set by the notice list. The
 * notice id from the extras is sent to the web service method GetNoticeById, and
 * NoticeDetailCallback handles the response. The refresh button repeats the same request, and the
 * back button sets result code 1 before finishing.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.model.NoticeInfo;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeDetailActivity extends BaseActivity implements
		View.OnClickListener {

	AQuery query;

	NoticeInfo notice;

	Context context = this;

	private HeadBar headBar;

	/**
	 * Stays -1 when the intent carries no id; the request is still sent, with "-1" as the id.
	 */
	private int noticeId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);

		setContentView(R.layout.notice_detail);

		query = new AQuery(this);

		// The request is sent before the header and text fields are set up.
		readNoticeIdAndLoad();

		initViews();
	}

	private void initViews() {
		initHeadBar();

		bindNoticeFields();
	}

	private void loadNotice(int id) {
		String requestJson = buildNoticeRequest(id);
		WebServiceUtils.postSignedJsonTo(context, "http://ws.service.example/ippdservice/IPPDWebService.ashx", "GetNoticeById",
				requestJson, new NoticeDetailCallback(this));
	}

	/**
	 * The id is sent as a string, so 42 becomes {"noticeId":"42"}. If building the JSON fails, the
	 * method returns null.
	 */
	private String buildNoticeRequest(int id) {
		String requestJson = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("noticeId", String.valueOf(id));

			requestJson = jsonObject.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return requestJson;
	}

	/**
	 * These extra keys must match the ones NoticeMainActivity.onItemClick puts into the intent,
	 * spelling included.
	 */
	private void bindNoticeFields() {
		query.id(R.id.notice_detail_title).text(
				getIntent().getStringExtra("NONTICETITLE"));
		query.id(R.id.notice_detail_time).text(
				getIntent().getStringExtra("NONTICETIME"));
		query.id(R.id.notice_detail_by).text(
				getIntent().getStringExtra("NONTIBY"));
	}

	private void initHeadBar() {
		headBar = (HeadBar) findViewById(R.id.notice_detail_headBar);
		headBar.setTitle("公告详情");
		headBar.setRefreshButton(true, this);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(false, null);
	}

	private void readNoticeIdAndLoad() {
		noticeId = getIntent().getIntExtra("NONTICEID", -1);

		loadNotice(noticeId);
	}

	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.head_back_imgbtn:
			// The list screen opened this activity with startActivityForResult, so it receives
			// result code 1.
			setResult(1);
			finish();
			break;

		case R.id.head_refresh_imgbtn:
			loadNotice(noticeId);
			break;
		default:
			break;
		}
	}

	@Override
	protected String getLogTag() {
		return "NoticeDetailActivity";
	}
}
