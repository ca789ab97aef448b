/*
 * Hosts three tab fragments declared in the layout: unsigned, signed and rejected. Only one of
 * them is visible at a time, and the tabIndex field decides which one the refresh button reloads
 * and which preference a chosen sign-time range is saved to. A SignFragmentIndicator shows the
 * selected tab and reports tab taps to NewSignTabSelectListener. The sign-time text acts as a
 * spinner: on tabs 1 and 2 it opens a popup list of ranges read from a string array, while on tab
 * 0 it shows a toast. onCreate must first set the layout and create AQuery, because the later
 * setup steps look up views through them.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.adapter.SignTimeAdapter;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.fragment.RejectFragment;
import com.zentaria.ehelper.fragment.SignedFragment;
import com.zentaria.ehelper.fragment.UnSignFragment;
import com.zentaria.ehelper.helper.AppLogger;
import com.zentaria.ehelper.model.User;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.ehelper.views.SignFragmentIndicator;
import com.zentaria.itss.libs.utils.ActivityUtils;

import java.util.ArrayList;

public class NewSignActivity extends FragmentActivity implements View.OnClickListener {

	private final String logTag = "NewSignActivity";
	private Context context = this;
	private HeadBar headBar;

	/**
	 * This array is static, so it is shared by every instance of the activity and replaced on each
	 * call to initFragments. Its indexes 0 to 2 match tabIndex.
	 */
	public static Fragment[] fragments;

	AQuery query;

	/**
	 * Starts at 0, so the screen first opens on the unsigned tab. saveSignTime,
	 * refreshCurrentFragment and onClick all read this field.
	 */
	int tabIndex = 0;

	/**
	 * Rebuilt on every call to initSignTimeSpinner, and used as the item source for the popup list
	 * in onClick.
	 */
	ArrayList<String> signTimeItems;

	/**
	 * Only tabs 1 and 2 keep a saved range, each under its own preference. For tab 0 nothing is
	 * stored, which matches onClick showing a toast instead of the list on that tab.
	 */
	void saveSignTime(String signtime) {
		switch (tabIndex) {
		case 1:
			PreferenceAdapter.saveSignedTime(context, signtime);
			break;
		case 2:
			PreferenceAdapter.saveRejectSignTime(context, signtime);
			break;
		}
	}

	/**
	 * The parameter hides the field of the same name; onCreate passes in the field's value. For
	 * tab 0 the text is always the second array entry, so the array needs at least two items. For
	 * tabs 1 and 2 the saved range is shown, or the first entry if nothing is saved. For example,
	 * with no saved signed time, tab 1 shows signTimeArr[0]. Every branch also registers this
	 * activity as the text's click listener.
	 */
	final void initSignTimeSpinner(int tabIndex) {
		String[] signTimeArr = context.getResources().getStringArray(
				R.array.setting_signtime_spinner_arrays);

		signTimeItems = new ArrayList<String>();

		for (int i = 0; i < signTimeArr.length; i++) {
			signTimeItems.add(signTimeArr[i]);
		}

		switch (tabIndex) {
		case 0:
			query.id(R.id.new_sign_sp_tx).text(signTimeArr[1]).clicked(this);
			break;
		case 1:
			String signedSpinnerTx = PreferenceAdapter.loadSignedTime(context);
			if (!"".equals(signedSpinnerTx)) {
				query.id(R.id.new_sign_sp_tx).text(signedSpinnerTx)
						.clicked(this);
			} else {
				query.id(R.id.new_sign_sp_tx).text(signTimeArr[0])
						.clicked(this);
			}
			break;
		case 2:
			String rejectSignSpinnerTx = PreferenceAdapter
					.loadRejectSignTime(context);
			if (!"".equals(rejectSignSpinnerTx)) {
				query.id(R.id.new_sign_sp_tx).text(rejectSignSpinnerTx)
						.clicked(this);
			} else {
				query.id(R.id.new_sign_sp_tx).text(signTimeArr[0])
						.clicked(this);
			}
			break;
		default:
			break;
		}
	}

	private void initFragments(int selectId) {
		fragments = new Fragment[3];
		fragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_unsign);
		fragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_signed);
		fragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_rejectsign);
		// All three fragments are hidden and then the chosen one is shown, in a single
		// transaction, so exactly one tab is visible. selectId must be 0, 1 or 2.
		getSupportFragmentManager().beginTransaction().hide(fragments[0]).hide(fragments[1]).hide(fragments[2])
				.show(fragments[selectId]).commit();

		SignFragmentIndicator signIndicator = (SignFragmentIndicator) findViewById(R.id.sign_indicator);

		signIndicator.setIndicator(selectId);

		signIndicator
				.setOnIndicateListener(new NewSignTabSelectListener(this));
	}

	private void initHeadBar() {
		headBar = (HeadBar) findViewById(R.id.new_sign_headBar);
		headBar.setTitle(R.string.headbar_title_sign);
		headBar.setRefreshButton(true, this);
		headBar.setCustomButton(true, this);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(false, null);
	}

	/**
	 * Each fragment is looked up again by its layout id and cast to its concrete type before
	 * refreshList is called. A tabIndex outside 0 to 2 does nothing.
	 */
	final void refreshCurrentFragment() {
		switch (tabIndex) {
		case 0:
			((UnSignFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_unsign)).refreshList();
			break;
		case 1:
			((SignedFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_signed)).refreshList();
			break;
		case 2:
			((RejectFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_rejectsign)).refreshList();
			break;
		}
	}

	/**
	 * When the application-wide login user is missing, it is rebuilt from the saved account and
	 * holds only the account name. If the saved account is empty, loginUser stays null.
	 */
	protected void ensureLoginUser() {
		if (BaseApplication.loginUser == null) {
			AppLogger.log(logTag, "BaseApplication.loginUser == null");
			String account = PreferenceAdapter
					.loadLoginAccount(this);
			if (!"".equals(account)) {
				AppLogger.log(logTag, "account != null");
				User u = new User();
				u.setAccount(account);
				BaseApplication.loginUser = u;
			}
		}
	}


	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_custom_imgbtn:
			startActivity(new Intent(context, SubscribeActivity.class));
			break;
		case R.id.head_home_imgbtn:
			Intent intentHomeActivity = new Intent(context, HomeActivity.class);
			startActivity(intentHomeActivity);
			finish();
			break;
		case R.id.head_refresh_imgbtn:
			refreshCurrentFragment();
			break;
		case R.id.new_sign_sp_tx:
			if(tabIndex == 0) {
				Toast.makeText(context, getString(R.string.sign_sp_toast_msg),
						Toast.LENGTH_SHORT).show();
			}else {
				// The popup is exactly as wide as the sign-time text and as tall as its list. The
				// final true makes the popup focusable.
				View v = query.id(R.id.new_sign_sp_tx).getView();
				ListView listView = new ListView(this);
				final PopupWindow popupWindow = new PopupWindow(listView,
						v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
				listView.setAdapter(new SignTimeAdapter(context, signTimeItems));
				// A cache color hint of 0 stops the list from painting an opaque color behind rows
				// while it scrolls over its translucent background.
				listView.setCacheColorHint(0);
				listView.setBackgroundDrawable(new ColorDrawable(0xa0181818));
				listView.setDivider(getResources().getDrawable(
						R.drawable.menu_line_184x2));
				listView.setVerticalScrollBarEnabled(false);
				// The item listener is given the popup so that it can close the popup after a
				// choice.
				listView.setOnItemClickListener(new NewSignSpinnerItemListener(
						this, popupWindow));
				popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
				popupWindow.showAsDropDown(v);
				popupWindow.setTouchInterceptor(new NewSignPopupTouchListener(
						this, listView, popupWindow));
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

		setContentView(R.layout.sign);
		query = new AQuery(this);
		// The login user is restored before any fragment is set up.
		ensureLoginUser();
		initHeadBar();
		initFragments(tabIndex);
		initSignTimeSpinner(tabIndex);
	}
}
