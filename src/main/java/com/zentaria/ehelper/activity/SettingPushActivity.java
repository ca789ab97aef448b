/*
 * Shows a push-notification settings screen with four toggles: a main switch for push messages and
 * three for sound, vibration and flash alerts. On creation it reads each toggle's saved state
 * through PreferenceAdapter, checks the toggle to match, and then hands change handling to a
 * separate listener object built with this activity. The sound, vibration and flash rows are shown
 * only if push was enabled when the screen opened. The head bar's back button closes the screen,
 * and its home button opens HomeActivity and closes this one.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;

public class SettingPushActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * context aliases the activity itself for calls that take a Context.
	 */
	Context context = this;
	AQuery aQuery;
	ToggleButton pushToggle;// 推送信息Toggle
	ToggleButton soundToggle;// 声音提示Toggle
	ToggleButton shockToggle;// 震动提示Toggle
	ToggleButton flashToggle;// 闪光提示Toggle
	/**
	 * These flags start as true but are overwritten in initToggles with the stored values before
	 * any listener is attached.
	 */
	private boolean pushEnabled = true;
	private boolean soundEnabled = true;
	private boolean shockEnabled = true;
	private boolean flashEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.setting_push_main);
		aQuery = new AQuery(this);
		super.initLoginUser();
		initViews();
	}

	private void initViews() {
		initHeadBar();
		initToggles();
	}

	private void initHeadBar() {
		HeadBar headBar = (HeadBar) findViewById(R.id.setting_push_headBar);
		headBar.setTitle(R.string.setting_push_tx);
		// set refresh btn
		headBar.setRefreshButton(false, null);
		// set home btn
		headBar.setHomeButton(true, this);
		// set back btn
		headBar.setBackButton(true, this);

	}

	// 初始化各Toggle及监听器
	private void initToggles() {
		// Each toggle is checked to its saved value before its listener is set, so restoring the
		// state does not trigger the listener.
		pushToggle = (ToggleButton) findViewById(R.id.setting_push_tb);
		pushEnabled = PreferenceAdapter.getIsPushMsg(context);
		pushToggle.setChecked(pushEnabled);
		pushToggle.setOnCheckedChangeListener(new PushSwitchListener(this));
		// Row visibility follows only the value loaded here; with push off the three alert rows
		// are set to GONE, so they take no layout space at all.
		if (pushEnabled) {
			aQuery.id(R.id.setting_pushsound_ll).visibility(View.VISIBLE);
			aQuery.id(R.id.setting_pushshock_ll).visibility(View.VISIBLE);
			aQuery.id(R.id.setting_pushflash_ll).visibility(View.VISIBLE);
		} else {
			aQuery.id(R.id.setting_pushsound_ll).visibility(View.GONE);
			aQuery.id(R.id.setting_pushshock_ll).visibility(View.GONE);
			aQuery.id(R.id.setting_pushflash_ll).visibility(View.GONE);
		}

		soundToggle = (ToggleButton) findViewById(R.id.setting_pushsound_tb);
		soundEnabled = PreferenceAdapter.getIsPushSound(context);
		soundToggle.setChecked(soundEnabled);
		soundToggle.setOnCheckedChangeListener(new PushSoundSwitchListener(
				this));

		shockToggle = (ToggleButton) findViewById(R.id.setting_pushshock_tb);
		shockEnabled = PreferenceAdapter.getIsPushShock(context);
		shockToggle.setChecked(shockEnabled);
		shockToggle.setOnCheckedChangeListener(new PushShockSwitchListener(
				this));

		flashToggle = (ToggleButton) findViewById(R.id.setting_pushflash_tb);
		flashEnabled = PreferenceAdapter.getIsPushFlash(context);
		flashToggle.setChecked(flashEnabled);
		flashToggle.setOnCheckedChangeListener(new PushFlashSwitchListener(this));
	}

	@Override
	public void onClick(View v) {
		// Both head bar buttons registered this activity as their click handler, so clicks are
		// told apart by view id, and any other id is ignored.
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

}
