/*
 * Shows the approval hub as a list of three entries for unsigned, signed and refused items. Only
 * the first entry carries a count, the unsigned count read from PreferenceAdapter. The list and
 * its adapter are static, so refreshList can rebuild the entries from other code without an
 * instance and push them into the current adapter. Tapping an entry opens SignListActivity for
 * unsigned items, or UnSignActivity for signed or refused ones, passing the matching App.Status
 * index as the "status" extra. Coming back to the screen reloads the count and refreshes the list.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.MobileSignAdapter;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.App;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.model.CommonInfo;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;

import java.util.ArrayList;

// 类介绍：我的审批主界面活动，起到流程审核中转的作用
public class SignActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Context context;
	private AQuery aQuery;
	/**
	 * These are static so refreshList can reach them; the adapter is the one created by the latest
	 * onCreate.
	 */
	private static ArrayList<CommonInfo> items;
	private static MobileSignAdapter adapter;
	private HeadBar headBar;
	/**
	 * buildItems reads this value, so it must be updated before the list is rebuilt, as onCreate
	 * and onRestart do.
	 */
	private static int unsignCount = 0;

	/**
	 * buildItems always makes a new list. If no screen has built an adapter yet, only the list is
	 * rebuilt, and the next initListView picks it up.
	 */
	public static void refreshList() {
		buildItems();
		if (adapter != null) {
			adapter.setmDataList(items);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.mobile_sign_main);
		aQuery = new AQuery(this);
		unsignCount = PreferenceAdapter.loadUnsignCount(context);

		// buildItems must run before initViews, because initListView passes items to the new
		// adapter.
		buildItems();
		initViews();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		unsignCount = PreferenceAdapter.loadUnsignCount(context);
		refreshList();
	}

	private static void buildItems() {
		items = new ArrayList<CommonInfo>();

		// The order here fixes the list positions that onItemClick switches on: 0 is unsigned, 1
		// is signed and 2 is refused.
		items.add(new CommonInfo(R.drawable.sign_item_unsign_87x87,
				R.string.sign_adapter_title_unsign,
				R.string.sign_adapter_desc_unsign, unsignCount));
		items.add(new CommonInfo(R.drawable.sign_item_signed_87x87,
				R.string.sign_adapter_title_signed,
				R.string.sign_adapter_desc_signed, null));
		items.add(new CommonInfo(R.drawable.sign_item_refused_87x87,
				R.string.sign_adapter_title_refused,
				R.string.sign_adapter_desc_refused, null));
	}

	@Override
	protected String getLogTag() {
		return "SignActivity";
	}

	private void initViews() {
		initHeadBar();
		initListView();
	}

	// 初始化列表
	private void initListView() {
		adapter = new MobileSignAdapter(context, items);
		aQuery.id(R.id.mobile_sign_lv).adapter(adapter)
				.itemClicked(this);

	}

	// 初始化HeadBar
	private void initHeadBar() {
		headBar = (HeadBar) findViewById(R.id.mobile_sign_headBar);
		headBar.setTitle(R.string.headbar_title_sign);
		// set refresh btn
		headBar.setRefreshButton(false, null);
		// set back btn
		headBar.setBackButton(true, this);
		// set home btn
		headBar.setHomeButton(true, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
			startActivity(new Intent().setClass(context,
					HomeActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the entries from buildItems. The signed and refused entries open
		// the same activity and differ only in the status extra.
		switch (position) {
		case 0:
			Intent unsignIntent = new Intent().setClass(context,
					SignListActivity.class);
			unsignIntent.putExtra("status", App.Status.UNEXECUTED.getIndex());
			startActivity(unsignIntent);
			break;
		case 1:
			Intent signedIntent = new Intent().setClass(context,
					UnSignActivity.class);
			signedIntent.putExtra("status", App.Status.AGREE.getIndex());
			startActivity(signedIntent);
			break;
		case 2:
			Intent refuceIntent = new Intent().setClass(context,
					UnSignActivity.class);
			refuceIntent.putExtra("status", App.Status.REFUSE.getIndex());
			startActivity(refuceIntent);
			break;
		default:
			break;
		}
	}
}
