/*
 * Lists the user's signing documents for one status and opens a detail screen for the row that is
 * tapped. The intent's "status" extra (default 3) picks both the head-bar title and the saved
 * query period. `prepareQueryPeriod` turns that period into start and end dates in
 * `calculateTime`. `buildSignHeadJson` packs those dates and the login account into a SignHeadInfo
 * JSON, and `requestSignHeads` posts it with UnSignCallback as the reply handler.
 */
package com.zentaria.ehelper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.adapter.UnsignDocumentAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.model.CalculateTime;
import com.zentaria.ehelper.model.PDocument;
import com.zentaria.ehelper.model.request.SignHeadInfo;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.DateUtils;
import com.google.gson.Gson;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class UnSignActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private final String logTag = "UnSignActivity";
	/**
	 * This is read from the intent in `initData`, sent as the request's status and passed on to
	 * DetailActivity. Status 1 gets a fixed one-month period in `prepareQueryPeriod`.
	 */
	int status;
	/**
	 * 签核时间跨度标识,(周,月,年等)
	 */
	String cycle;
	/**
	 * 签核文件对象集合
	 */
	ArrayList<PDocument> pDocuments;
	UnsignDocumentAdapter adapter;

	/**
	 * 统计签核记录条数
	 */
	private TextView totalBill;
	/**
	 * 用于计算签核时间
	 */
	private CalculateTime calculateTime;
	/**
	 * ListView显示签核文件记录
	 */
	ListView listView;
	/**
	 * 消息提示框
	 */
	AlertDialogHelper loadingDialog;
	/**
	 * Set to this activity in `onCreate` before `initData` and the first request, since
	 * `prepareQueryPeriod` and `requestSignHeads` both read it.
	 */
	Context context;

	private void initData() {
		status = getIntent().getIntExtra("status", 3);
		HeadBar headbar = (HeadBar) findViewById(R.id.unsign_headBar);
		// Any status other than 5 or 3 keeps the title the layout already gives the head bar.
		if (status == 5) {
			headbar.setTitle(R.string.sign_adapter_title_signed);
		} else if (status == 3) {
			headbar.setTitle(R.string.sign_adapter_title_refused);
		}
		headbar.setRefreshButton(true, this);
		headbar.setHomeButton(true, this);
		headbar.setBackButton(true, this);
		calculateTime = new CalculateTime();
		// `calculateTime` must exist before `requestSignHeads` runs, because `prepareQueryPeriod`
		// writes the period into it.
		pDocuments = new ArrayList<PDocument>();
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.unsign_listview);
		listView.setOnItemClickListener(this);
		TextView tvAll = (TextView) findViewById(R.id.unsign_tv_all_name);
		tvAll.setText(getResources().getString(
				R.string.subscribe_all_choose_txt));
		totalBill = (TextView) findViewById(R.id.unsign_tv_total_bill);
	}

	final void showTotalCount(int count) {
		StringBuffer sb = new StringBuffer();
		// For example, a count of 12 shows "(共12条)".
		sb.append("(共").append(count).append("条)");
		totalBill.setText(sb);
	}

	/**
	 * 请求网络,获取签核文件记录
	 */
	private void requestSignHeads() {
		WebServiceUtils.postSignedJson(context, "GetUserSignHeadInformation",
				buildSignHeadJson(), new UnSignCallback(this));
	}

	private String buildSignHeadJson() {
		// The period is recomputed on every build, so each request and each refresh covers a range
		// ending today.
		prepareQueryPeriod(status);
		SignHeadInfo requestJson = new SignHeadInfo();
		requestJson.account = "YOUR_ACCOUNT";
		requestJson.password = "YOUR_PASSWORD";
		requestJson.platformID = "android";
		requestJson.username = BaseApplication.loginUser.getAccount();
		requestJson.status = String.valueOf(status);// 查询签核标识 5已签核 3已拒签
		requestJson.startTime = calculateTime.getStartTime();
		requestJson.endTime = calculateTime.getEndTime();
		requestJson.systemnames = "eHR${Ehr3Sign${servicedesk${CESeHR3Sign${CESServiceDesk${CESeHR";
		Gson gson = new Gson();
		return gson.toJson(requestJson);
	}

	/**
	 * 计算查询签核记录时间区间
	 * 
	 * @param status
	 */
	@SuppressLint("SimpleDateFormat")
	public void prepareQueryPeriod(int status) {
		// The end date is today in yyyy-MM-dd, and the start date is derived from it, so both
		// follow the device clock and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		calculateTime.setEndTime(sdf.format(date));
		String account = BaseApplication.loginUser.getAccount();
		// Statuses 5 and 3 read the user's saved period from preferences under separate keys, and
		// status 1 uses one month. Any other status leaves `cycle` unchanged.
		switch (status) {
		case 5:
			cycle = PreferenceAdapter
					.loadSignTime(context, account, "alwaySign");
			break;
		case 3:
			cycle = PreferenceAdapter.loadSignTime(context, account, "refuseSign");
			break;
		case 1:
			cycle = "一月";
			break;
		default:
			break;
		}
		// An empty saved period falls back to one week.
		if ("".equals(cycle)) {
			cycle = "一周";
		}
		calculateStartTime(cycle);
		calculateTime.setCycle(cycle);
		LogMessage("query time: " + calculateTime.toString());
	}

	/**
	 * 计算开始时间
	 */
	public void calculateStartTime(String cycle) {

		// The week case steps back 6 days, so the range covers 7 days including today: an end on
		// the 10th gives a start on the 4th.
		if (cycle.equals("一周")) {
			java.util.Date beforeDateByDate = DateUtils.addDays(
					Date.valueOf(calculateTime.getEndTime()), -6);
			calculateTime.setStartTime(DateUtils.format(beforeDateByDate,
					"yyyy-MM-dd"));
		} else if (cycle.equals("一月")) {
			// The month, year and half-year cases step back 1, 12 and 6 calendar months from the
			// end date.
			java.util.Date beforeDateByMonth = DateUtils.addMonths(
					Date.valueOf(calculateTime.getEndTime()), -1);
			calculateTime.setStartTime(DateUtils.format(beforeDateByMonth,
					"yyyy-MM-dd"));
		} else if (cycle.equals("一年")) {
			java.util.Date beforeDateByYear = DateUtils.addMonths(
					Date.valueOf(calculateTime.getEndTime()), -12);
			calculateTime.setStartTime(DateUtils.format(beforeDateByYear,
					"yyyy-MM-dd"));
		} else if (cycle.equals("半年")) {
			java.util.Date beforeDateByHalfYear = DateUtils.addMonths(
					Date.valueOf(calculateTime.getEndTime()), -6);
			calculateTime.setStartTime(DateUtils.format(beforeDateByHalfYear,
					"yyyy-MM-dd"));
		} else {

			// Any other period must be a whole number of days n. The start is then n-1 days back,
			// so the range holds n days including today: "10" with an end on the 20th gives a
			// start on the 11th. A non-numeric value makes `parseInt` throw NumberFormatException.
			int day = 0;
			if (!cycle.equals("")) {
				day = Integer.parseInt(cycle);
			}

			java.util.Date beforeDateByDay = DateUtils.addDays(
					Date.valueOf(calculateTime.getEndTime()), -day + 1);
			calculateTime.setStartTime(DateUtils.format(beforeDateByDay,
					"yyyy-MM-dd"));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Refresh recomputes the period from today and sends the query again.
		case R.id.head_refresh_imgbtn:
			requestSignHeads();
			break;

		case R.id.head_home_imgbtn:
			// Home opens HomeActivity and finishes this screen, so it does not stay on the back
			// stack.
			final Intent intent = new Intent(UnSignActivity.this,
					HomeActivity.class);
			startActivity(intent);
			UnSignActivity.this.finish();
			break;

		case R.id.head_back_imgbtn:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.unsign_list);
		context = this;
		// `initLoginUser` runs before the first request, which reads the account from
		// `BaseApplication.loginUser`.
		super.initLoginUser();
		initData();
		requestSignHeads();
		initListView();
	}

	/**
	 * 进入详情页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("status", status);
		// The row position indexes `pDocuments` directly, so the list's rows must match that list
		// one-to-one and in the same order.
		intent.putExtra("signtaskID", pDocuments.get(position).p_tasksID);
		startActivity(intent);
	}

	@Override
	protected String getLogTag() {
		return logTag;
	}
}
