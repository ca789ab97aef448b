/*
 * Collects a feedback message and posts it to a feedback web service, either under the user's
 * account name or anonymously. onCreate sets up the head bar, the name label, the anonymous box
 * and a single center button whose SuggestFeedbackClickListener handles submission. submitFeedback
 * turns the fields into JSON through buildFeedbackJson and sends it with android-query, and the
 * reply comes back to stringAjaxCallbackMethod. The reply dialog is kept in a field so that
 * onDestroy can dismiss it.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.views.BottomBar;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import org.json.JSONObject;

public class SuggestFeedbackActivity extends BaseActivity
implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	Context context = SuggestFeedbackActivity.this;

	// suggestion fields
	EditText messageEdit = null;
	CheckBox anonymCheckBox = null;
	private TextView usernameText = null;
	private AlertDialogHelper dialog = null;
	
	private AQuery aQuery;
	
	private void initHeadBar() {
		HeadBar mHeadBar = (HeadBar) findViewById(R.id.suggest_feedback_headBar);
		mHeadBar.setTitle(R.string.headbar_title_suggest_feedback);
		mHeadBar.setRefreshButton(false, null);
		mHeadBar.setHomeButton(true, this);
		mHeadBar.setBackButton(true, this);
	}
	
	/**
	 * The JSON goes as one form field named jsonStr, and the progress dialog created here is shown
	 * while the request runs. weakHandler holds this activity weakly, so a pending request does
	 * not keep a finished activity alive.
	 */
	final void submitFeedback(String title, String message, boolean isAnonym) {
		String jsonStr = buildFeedbackJson(title, message, isAnonym);
		AjaxCallback<String> cb = new AjaxCallback<String>();
		cb.header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		cb.param("jsonStr", jsonStr);
		cb.url("http://www.feedback.example/mobile/Feedback").type(String.class)
				.weakHandler(this, "stringAjaxCallbackMethod");
		aQuery.progress(AlertDialogHelper.create(context, AlertDialogHelper.TYPE_PROGRESS)).ajax(cb);
	}
	
	/** The reply to submitFeedback: android-query calls it by the name given to weakHandler. */
	public void stringAjaxCallbackMethod(String url, String json, AjaxStatus status) {
		dialog = FeedbackReply.show(this, json);
	}

	/**
	 * The contact fields get the same fixed values either way; only UserName differs. Anonymous
	 * sends "anonymous"; otherwise the account is used, or "anonymous" if the account is null or
	 * empty. Any exception, including a null BaseApplication.loginUser on the named path, returns
	 * an empty string.
	 */
	private String buildFeedbackJson(String title, String message, boolean isAnonym) {
		JSONObject jSONObj = new JSONObject();
		String result = "";
		
		try {
				jSONObj.put("Id", 0);
				jSONObj.put("Title", title);
				jSONObj.put("Content", message);
				if(isAnonym) {
					jSONObj.put("UserName", "anonymous");
					jSONObj.put("Telephone", "123456");
					jSONObj.put("QQ", "123456");
					jSONObj.put("Email", "example@tom.com");
				}	else
				{
					if(BaseApplication.loginUser.getAccount() != null && !"".equals(BaseApplication.loginUser.getAccount())){
						jSONObj.put("UserName", BaseApplication.loginUser.getAccount());
					}else{
					jSONObj.put("UserName", "anonymous");
					}
				    jSONObj.put("Telephone", "123456");
				    jSONObj.put("QQ", "123456");
				    jSONObj.put("Email", "example@tom.com");
				}
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
		result = jSONObj.toString();
		LogMessage(result);
		return result;	
	}

	
	private void initFields() {
		messageEdit = (EditText) findViewById(R.id.suggest_feedback_message_editTxt);
		
		usernameText = (TextView) findViewById(R.id.suggest_feedback_username_value);
		anonymCheckBox = (CheckBox) findViewById(R.id.suggest_feedback_anonym_cb);
		anonymCheckBox.setOnCheckedChangeListener(this);
		// With no logged-in user, the box starts ticked and the name shows as anonymous.
		if(BaseApplication.loginUser == null) {
			usernameText.setText(R.string.suggest_feedback_anonym);
			anonymCheckBox.setChecked(true);
		}	else {
			usernameText.setText(BaseApplication.loginUser.getAccount());
			anonymCheckBox.setChecked(false);
		}
	}
	
	private void initSubmitButton() {
		BottomBar aBottomBar = (BottomBar) findViewById(R.id.suggest_feedback_submit_btn);
		aBottomBar.setLeftButton(false, null);
		aBottomBar.setRightButton(false, null);
		aBottomBar.setCenterButton(true, new SuggestFeedbackClickListener(this));
		aBottomBar.setCenterBtnIcon(getResources().getDrawable(R.drawable.subscribe_save_51x51));
		aBottomBar.setCenterBtnText(getResources().getString(R.string.suggest_feedback_btn));

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		// With no user, unticking is undone at once. The re-tick calls this listener once more,
		// and that second call changes nothing.
		if(BaseApplication.loginUser == null) {
			usernameText.setText(R.string.suggest_feedback_anonym);
			anonymCheckBox.setChecked(true);
		} else {
			// For a logged-in user, the box alone decides which name is shown.
			if(isChecked) {
				usernameText.setText(R.string.suggest_feedback_anonym);
				anonymCheckBox.setChecked(true);
			} else {
				usernameText.setText(BaseApplication.loginUser.getAccount());
			}	
		}
	}
	
		
	@Override
	protected String getLogTag() {
		return "SuggestFeedbackActivity";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogMessage("--->onCreate()...");
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.suggest_feedback);
		aQuery = new AQuery(this);
		super.initLoginUser();
		initHeadBar();
		initFields();
		initSubmitButton();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the reply dialog if it is still showing, so it does not outlive the activity's
		// window.
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// head bar
		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
			startActivity(new Intent(context, HomeActivity.class));
			finish();
			break;
		}		
	}
}
