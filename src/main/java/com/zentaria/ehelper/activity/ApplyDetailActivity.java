/*
 * Hosts a request form chosen by the docType extra: ApplyViewFactory builds a PickerDialogLayout
 * for that title id, the activity places it in the body container, and the bottom bar shows a
 * single finish button. Pressing that button asks the form to submit itself, passing the
 * activity's handler and a message code that depends on the form's type. initData must run before
 * initViews, because both the head bar title and the body view come from it.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.ApplyViewFactory;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.views.BottomBar;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.ehelper.views.PickerDialogLayout;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

public class ApplyDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = "ApplyDetailActivity";

	Context context = this;
	private AQuery aq;
	private HeadBar headBar;

	private int titleId;
	private PickerDialogLayout currentDocView;
	private BottomBar bottomBar;
	/**
	 * Handed to the form with each submit, together with one of the two message codes below.
	 */
	private Handler handler = new ApplyDetailHandler(this);
	AlertDialogHelper dialog;

	/* Handler线程间交互标志 */
	private final int applyMsgWhat = 0;
	private final int applyMsgWhatOther = 1;

	/* 初始化界面 */
	private void initBodyView() {
		((RelativeLayout) findViewById(R.id.apply_detail_body)).addView(
				currentDocView, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
	}

	private void initData() {
		// Without a docType extra, the title falls back to the generic apply title resource.
		// otherInfo is null when the caller sent none, as ApplyActivity does.
		titleId = getIntent().getIntExtra("docType",
				R.string.headbar_title_apply);

		String otherinfo = getIntent().getStringExtra(
				"otherInfo");
		currentDocView = ApplyViewFactory.createApplyView(titleId,
				ApplyDetailActivity.this, otherinfo);
	}

	private void initFootBar() {
		bottomBar = (BottomBar) findViewById(R.id.apply_detail_bottomBar);
		bottomBar.setLeftButton(false, null);
		bottomBar.setRightButton(false, null);
		bottomBar.setCenterButton(true, this);
		bottomBar.setCenterBtnText(R.string.apply_detail_finish_btn);
	}

	private void initHeadBarView() {
		headBar = (HeadBar) findViewById(R.id.apply_detail_headBar);
		headBar.setTitle(titleId);
		headBar.setRefreshButton(false, null);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(true, this);
	}

	private void initViews() {
		initHeadBarView();
		initBodyView();
		initFootBar();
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
		case R.id.bottom_center_btn:
			LogMessage("R.id.bottom_center_btn clicked!");
			// Attendance forms submit with code 1 and every other type with code 0, so the handler
			// receives a different message code for attendance.
			if (!currentDocView.getType().equals(
					"Attendance")) {
				currentDocView.startSubmit(handler, applyMsgWhat);
			} else {
				currentDocView.startSubmit(handler, applyMsgWhatOther);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.apply_detail_main);
		aq = new AQuery(this);
		initData();
		initViews();
	}

	@Override
	protected String getLogTag() {
		return TAG;
	}

}
