/*
 * Offers three request types, overtime, leave and attendance, in a list and starts the screen for
 * the tapped one. Overtime has its own activity. The others share ApplyDetailActivity, which
 * learns which form to show from the docType extra, holding the tapped item's title string
 * resource id.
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
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.model.CommonInfo;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;

import java.util.ArrayList;

public class ApplyActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Set to this activity at construction and used as the source context for every Intent started
	 * here.
	 */
	private Context context = this;

	private AQuery aq;

	private HeadBar headBar;

	private ArrayList<CommonInfo> items;

	/**
	 * Reuses the list when it already exists, so repeated calls leave exactly three items instead
	 * of appending duplicates.
	 */
	private void loadItems() {
		if (items == null) {
			items = new ArrayList<CommonInfo>();
		} else {
			items.clear();
		}
		// the first argument is the item's view id, matched in onItemClick
		items.add(new CommonInfo(-1429468414,
				R.drawable.apply_item_overtime_87x87,
				R.string.apply_adapter_title_overtime,
				R.string.apply_adapter_desc_overtime, null));
		items.add(new CommonInfo(-1429468413,
				R.drawable.apply_item_leave_87x87,
				R.string.apply_adapter_title_leave,
				R.string.apply_adapter_desc_leave, null));
		items.add(new CommonInfo(-1429468412,
				R.drawable.apply_item_attendance_87x87,
				R.string.apply_adapter_title_attendance,
				R.string.apply_adapter_desc_attendance, null));
	}

	private void setupViews() {
		setupHeadBar();
		setupList();
	}

	private void setupList() {
		MobileSignAdapter adapter = new MobileSignAdapter(context, items);
		aq.id(R.id.mobile_sign_lv).itemClicked(this).adapter(adapter);
	}

	private void setupHeadBar() {
		headBar = (HeadBar) findViewById(R.id.mobile_sign_headBar);
		headBar.setTitle(R.string.headbar_title_apply);
		headBar.setRefreshButton(false, null);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(true, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
            startActivity(new Intent(context, HomeActivity.class));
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
		setContentView(R.layout.mobile_sign_main);
		aq = new AQuery(this);
		loadItems();
		setupViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// The switch is on the clicked row view's id, not on the position. Only the overtime id is
		// matched, so leave, attendance and any other row fall to the default branch.
		switch (view.getId()) {
		case -1429468414:
			intent.setClass(context, ApplyOvertimeActivity.class);
			break;
		default:
			intent.setClass(context, ApplyDetailActivity.class);
			// The position indexes items directly, so the rows must stay in the order loadItems
			// added them. ApplyDetailActivity reads this value as docType.
			intent.putExtra("docType", items.get(position).title_resId);
			break;
		}
		startActivity(intent);
	}

	@Override
	protected String getLogTag() {
		return "ApplyActivity";
	}
}
