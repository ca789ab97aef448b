/*
 * Lets the user pick three sign times, labelled pending, always agree and always refuse, from one
 * string-array resource. The array is copied into a single options list that is shared by three
 * WheelView pickers. If a user is logged in, saved values are read per account through
 * PreferenceAdapter and shown on three clickable text views; otherwise defaults from the array are
 * shown. Clicking one of those views opens an AlertDialogHelper that wraps that view's wheel, with
 * a listener object built from this activity to receive the choice. The bottom save bar is
 * configured but left hidden.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.App;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.views.BottomBar;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.wheel.WheelView;

import java.util.ArrayList;

public class SettingSignTimeActivity extends BaseActivity implements
		View.OnClickListener {

	Context context = this;
	AQuery aQuery;
	private AlertDialogHelper dialog;
	WheelView waitSignWheel;
	WheelView alwaysSignWheel;
	WheelView refuseSignWheel;
	/**
	 * One list is handed to all three wheels, so they offer the same entries in array order.
	 */
	ArrayList<String> options;
	/**
	 * An empty string means no saved value; initSpinners tests for it to choose a default. The
	 * fields stay empty when nobody is logged in, because loadSignTimes is then skipped.
	 */
	String waitSignTime = "";
	String alwaysSignTime = "";
	String refuseSignTime = "";
	String account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.setting_signtime);
		aQuery = new AQuery(this);
		super.initLoginUser();
		initViews();
	}

	@Override
	protected String getLogTag() {
		return "SettingSignTimeActivity";
	}

	// 初始化界面View
	public void initViews() {
		initHeadBar();
		initSpinners();
		initBottomBar();
	}

	// 初始化HeadBar
	public void initHeadBar() {
		HeadBar headBar = (HeadBar) findViewById(R.id.setting_signtime_headBar);
		headBar.setTitle(R.string.setting_sign_tx);
		// set refresh btn
		headBar.setRefreshButton(false, null);
		// set home btn
		headBar.setHomeButton(true, this);
		// set back btn
		headBar.setBackButton(true, this);
	}

	// 初始化BottomBar
	public void initBottomBar() {
		BottomBar bottomBar = (BottomBar) findViewById(R.id.setting_layout_buttom);
		bottomBar.setLeftButton(false, null);
		bottomBar.setRightButton(false, null);
		bottomBar.setCenterButton(true, this);
		bottomBar.setCenterBtnIcon(getResources().getDrawable(
				R.drawable.subscribe_save_51x51));
		bottomBar.setCenterBtnText(getResources().getString(
				R.string.setting_save_txt));
		// The bar is fully set up with a centre save button but hidden with GONE, so it takes no
		// space and cannot be clicked while it stays hidden.
		bottomBar.setVisibility(View.GONE);
	}

	// 初始化各种选择的Spinner
	public void initSpinners() {
		// 初始化Spinner内容
		String[] signTimeArrays = context.getResources().getStringArray(
				R.array.setting_signtime_spinner_arrays);
		options = new ArrayList<String>();
		for (int i = 0; i < signTimeArrays.length; i++) {
			options.add(signTimeArrays[i]);
		}

		waitSignWheel = new WheelView(context);
		waitSignWheel.setItems(options);
		waitSignWheel.setTextSize(20);

		alwaysSignWheel = new WheelView(context);
		alwaysSignWheel.setItems(options);
		alwaysSignWheel.setTextSize(20);

		refuseSignWheel = new WheelView(context);
		refuseSignWheel.setItems(options);
		refuseSignWheel.setTextSize(20);

		// Saved times are keyed by account, so they are loaded only when a logged-in user supplies
		// one. This must run before the branches below, which read the three fields.
		if (App.isLoggedIn(context)) {
			account = BaseApplication.loginUser.getAccount();
			loadSignTimes();
		}

		// 待审核
		if ("".equals(waitSignTime)) {
			aQuery.id(R.id.setting_waitsign_time_search_spinner).text(
					signTimeArrays[1]);
		} else {
			aQuery.id(R.id.setting_waitsign_time_search_spinner).text(waitSignTime);
		}
		aQuery.id(R.id.setting_waitsign_time_search_spinner).clicked(this);

		// 总是同意
		if (!"".equals(alwaysSignTime)) {
			aQuery.id(R.id.setting_alwaysign_time_search_spinner)
					.text(alwaysSignTime)
					.clicked(this);
					for (int i = 0; i < signTimeArrays.length; i++) {
				if (alwaysSignTime.equals(signTimeArrays[i])) {
					alwaysSignWheel.setCurrentItem(i);
					break;

				}
			}
		} else {
			aQuery.id(R.id.setting_alwaysign_time_search_spinner)
					.text(signTimeArrays[0])
					.clicked(this);
			alwaysSignTime = signTimeArrays[0];
			alwaysSignWheel.setCurrentItem(0);
		}

		// 总是拒绝
		if (!"".equals(refuseSignTime)) {
			aQuery.id(R.id.setting_refucesign_time_search_spinner)
					.text(refuseSignTime)
					.clicked(this);
					for (int i = 0; i < signTimeArrays.length; i++) {
				if (refuseSignTime.equals(signTimeArrays[i])) {
					refuseSignWheel.setCurrentItem(i);
					break;

				}
			}
		} else {
			aQuery.id(R.id.setting_refucesign_time_search_spinner)
					.text(signTimeArrays[0])
					.clicked(this);
			refuseSignTime = signTimeArrays[0];
			refuseSignWheel.setCurrentItem(0);
		}

	}

	// 加载用户设置的签名时间
	private void loadSignTimes() {
		// These key strings must match exactly, spelling included, the keys used where the values
		// are stored, or each lookup reads a different entry.
		waitSignTime = PreferenceAdapter
				.loadSignTime(context, account, "waitSign");
		alwaysSignTime = PreferenceAdapter
				.loadSignTime(context, account, "alwaySign");
		refuseSignTime = PreferenceAdapter
				.loadSignTime(context, account, "refuseSign");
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
		case R.id.setting_waitsign_time_search_spinner:
			// Each click builds a new dialog around the same wheel object, so the wheel's position
			// carries over between openings; the dialog field keeps only the latest dialog.
			dialog = AlertDialogHelper.create(context, waitSignWheel);
			dialog.setCallback(new WaitSignTimeListener(this));
			dialog.show();
			break;
		case R.id.setting_alwaysign_time_search_spinner:
			dialog = AlertDialogHelper.create(context, alwaysSignWheel);
			dialog.setCallback(new AlwaysSignTimeListener(this));
			dialog.show();
			break;
		case R.id.setting_refucesign_time_search_spinner:
			dialog = AlertDialogHelper.create(context, refuseSignWheel);
			dialog.setCallback(new RefuseSignTimeListener(this));
			dialog.show();
			break;
		default:
			break;
		}
	}

}
