/*
 * Shows one of five text lists about the group, picked by the integer extra "changeyzyh". bindList
 * maps that value to a title-array and content-array resource pair and a head-bar title, zips the
 * arrays into StringPair items and hands them to GroupRelatedAdapter. onCreate must set listView,
 * resources, intent and headBar before calling bindList, which reads all four.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.GroupRelatedAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.model.StringPair;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupRelatedActivity extends BaseActivity implements View.OnClickListener {

	private Context context = this;

	private Resources resources;

	private Intent intent;

	private HeadBar headBar;

	/**
	 * Rows are indexed by the "changeyzyh" value, and each holds a title array id and a content
	 * array id. Row 4 uses the same array for both, and its titles are hidden.
	 */
	private int[][] titleContentIds = { { R.array.company_introduction_title, R.array.company_introduction_content },
			{ R.array.development_process_title, R.array.development_process_content },
			{ R.array.contact_information_title, R.array.contact_information_content },
			{ R.array.central_sites_title, R.array.central_sites_content },
			{ R.array.Quotations_content, R.array.Quotations_content } };

	private ListView listView;

	private List<StringPair> relatedItems;

	private void initHeadBar() {
		headBar = (HeadBar) findViewById(R.id.grouprekated_headbar);
		headBar.setRefreshButton(false, this);
		headBar.setHomeButton(true, this);
		headBar.setBackButton(true, this);
	}

	private void bindList() {
		// Values outside 0 to 4 match no case, which leaves both resource ids at 0 and the
		// head-bar title unset.
		int changeid = intent.getIntExtra("changeyzyh", 0);
		int title = 0;
		int content = 0;
		String[] titlelist;
		String[] contentlist;

		switch (changeid) {
			case 0:
				title = titleContentIds[0][0];
				content = titleContentIds[0][1];
				headBar.setTitle(R.string.jg_adapter_title_yzyh_jtjj);
				break;
			case 1:
				title = titleContentIds[1][0];
				content = titleContentIds[1][1];
				headBar.setTitle(R.string.jg_adapter_title_yzyh_fzlc);
				break;
			case 2:
				title = titleContentIds[2][0];
				content = titleContentIds[2][1];
				headBar.setTitle(R.string.jg_adapter_title_yzyh_lxfs);
				break;
			case 3:
				title = titleContentIds[3][0];
				content = titleContentIds[3][1];
				headBar.setTitle(R.string.jg_adapter_title_yzyh_zywz);
				break;
			case 4:
				headBar.setTitle(R.string.jg_adapter_title_yzyh_zcyl);
				title = titleContentIds[4][0];
				content = titleContentIds[4][1];
				break;
		}
		relatedItems = new ArrayList<StringPair>();
		titlelist = resources.getStringArray(title);
		contentlist = resources.getStringArray(content);
		// Entries are paired by index, so the content array needs at least as many entries as the
		// title array.
		for (int i = 0; i < titlelist.length; i++) {
			relatedItems.add(new StringPair(titlelist[i], contentlist[i]));
		}

		GroupRelatedAdapter relatedAdapter = new GroupRelatedAdapter(context, this.relatedItems);
		// Only case 4 hides titles, since its titles repeat the content text.
		switch (changeid) {
			case 4:
				relatedAdapter.setTitlehidden(true);
				break;

			default:
				break;
		}
		listView.setAdapter(relatedAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_back_imgbtn:
				finish();
				break;
			case R.id.head_home_imgbtn:
				Intent backToHome=new Intent(this,HomeActivity.class);
				startActivity(backToHome);
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.grouprelated);
		listView = (ListView) findViewById(R.id.grouprekated_lsitview);
		resources = context.getResources();
		intent = getIntent();
		initHeadBar();
		bindList();
	}

}
