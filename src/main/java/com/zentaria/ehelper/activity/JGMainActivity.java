/*
 * Builds an expandable menu of company-information screens. loadItems fills three parallel lists,
 * groups, childItems and targets, through addGroup and addChild. initList hands the first two
 * lists to CommonInfoExpandableAdapter and expands every group. onChildClick then uses the clicked
 * group and child positions to pick the matching Intent from targets. The head bar's back button
 * closes the screen, and its home button opens HomeActivity.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.CommonInfoExpandableAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.model.CommonInfo;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;

import java.util.ArrayList;

/**
 * Name:企业信息主界面. Three groups (工作流程, 员工社区, 集团概况) whose entries open the
 * company-information screens.
 */
public class JGMainActivity extends BaseActivity implements View.OnClickListener,
		ExpandableListView.OnChildClickListener {

	/**
	 * The activity itself, kept as a field for building Intents and the adapter.
	 */
	private Context context = this;
	private HeadBar headBar;

	ArrayList<CommonInfo> groups = new ArrayList<CommonInfo>();
	ArrayList<ArrayList<CommonInfo>> childItems = new ArrayList<ArrayList<CommonInfo>>();
	/** Parallel to childItems: the screen each entry opens. */
	ArrayList<ArrayList<Intent>> targets = new ArrayList<ArrayList<Intent>>();

	private void loadItems() {
		// Each addChild attaches to the group added last, so the calls must stay in this order; a
		// child added before any group would fail because the lists are still empty.
		addGroup(R.string.jg_adapter_title_gzlc);
		addChild(R.string.jg_adapter_title_gzlc_bszn, new Intent(context, BSZNActivity.class));
		addChild(R.string.jg_adapter_title_gzlc_zhfw, new Intent(context, ZHFWActivity.class));
		addChild(R.string.jg_adapter_title_gzlc_qjgd, new Intent(context, QJGDActivity.class));
		addChild(R.string.jg_adapter_title_gzlc_nxjgd, new Intent(context, NXJGDActivity.class));
		addChild(R.string.headbar_title_today_desc, new Intent(context, TodaySOPActivity.class));

		addGroup(R.string.jg_adapter_title_ygsq);
		addChild(R.string.jg_adapter_title_ygsq_ygxs, new Intent(context, YGXSActivity.class));
		addChild(R.string.headbar_title_zhiya, new Intent(context, OccupatePlanActivity.class));

		// GroupRelatedActivity picks its content by changeyzyh 0..4.
		addGroup(R.string.jg_adapter_title_yzyh);
		int[] yzyhTitles = { R.string.jg_adapter_title_yzyh_jtjj, R.string.jg_adapter_title_yzyh_fzlc,
				R.string.jg_adapter_title_yzyh_lxfs, R.string.jg_adapter_title_yzyh_zywz,
				R.string.jg_adapter_title_yzyh_zcyl };
		// Five titles give changeyzyh 0 to 4; for example, i = 2 pairs the lxfs title with
		// changeyzyh 2.
		for (int i = 0; i < yzyhTitles.length; i++) {
			addChild(yzyhTitles[i], new Intent(context, GroupRelatedActivity.class).putExtra("changeyzyh", i));
		}
		// Added after the loop, so it is the sixth entry of the third group.
		addChild(R.string.headbar_title_zuzhi, new Intent(context, OrganizationActivity.class));
	}

	/**
	 * Adds the group together with an empty child list and an empty target list, keeping all three
	 * lists the same length.
	 */
	private void addGroup(int titleId) {
		groups.add(new CommonInfo(null, titleId, 0));
		childItems.add(new ArrayList<CommonInfo>());
		targets.add(new ArrayList<Intent>());
	}

	private void addChild(int titleId, Intent target) {
		childItems.get(childItems.size() - 1).add(new CommonInfo(null, titleId, 0));
		targets.get(targets.size() - 1).add(target);
	}

	private void initHeadBar() {
		headBar = (HeadBar) findViewById(R.id.jg_main_headBar);
		headBar.setTitle(R.string.headbar_title_jg);
		headBar.setRefreshButton(false, null);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(true, this);
	}

	private void initList() {
		ExpandableListView listView = (ExpandableListView) findViewById(R.id.jg_main_elv);
		listView.setAdapter(new CommonInfoExpandableAdapter(context, groups, childItems));
		listView.setOnChildClickListener(this);
		for (int i = 0; i < groups.size(); i++) {
			listView.expandGroup(i);
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		// The same Intent objects built in loadItems are reused on every click.
		startActivity(targets.get(groupPosition).get(childPosition));
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
			// HomeActivity is started before this screen finishes, so it takes this screen's
			// place.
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
		setContentView(R.layout.jg_main);
		// loadItems runs before initList because the adapter is given the lists when it is
		// created.
		loadItems();
		initHeadBar();
		initList();
	}

	@Override
	protected String getLogTag() {
		return "JGMainActivity";
	}
}
