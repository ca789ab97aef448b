/*
 * Collects a free-text feedback message, optionally anonymous, and posts it to a feedback service
 * as form data. `onClick` checks that the trimmed message is not empty and that a network is
 * available. `submitFeedback` then builds the JSON with `buildFeedbackJson` and sends it with
 * android-query under a progress dialog. The reply is routed by method name to
 * `stringAjaxCallbackMethod`, which passes it to FeedbackReply. `onCheckedChanged` keeps the
 * anonymous check box and the username box in step.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.views.BottomBar;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.NetworkUtils;
import com.zentaria.itss.libs.utils.ActivityUtils;

import org.json.JSONObject;

/**
 * 员工心声
 */
public class YGXSActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	Context context = YGXSActivity.this;
	private AQuery query;
	/**
	 * A new dialog is created for each submission and kept here so `onDestroy` can dismiss it if
	 * the request is still running.
	 */
	private AlertDialogHelper loadingDialog = null;
	EditText messageEdit = null;
	CheckBox anonymousCheckBox = null;
	EditText usernameEdit = null;

	private void initHeadBar() {
		final HeadBar headBar = (HeadBar) findViewById(R.id.ygxs_headBar);
		headBar.setTitle(R.string.jg_adapter_title_ygsq_ygxs);
		headBar.setRefreshButton(false, null);
		headBar.setHomeButton(true, this);
		headBar.setBackButton(true, this);
	}

	private String buildFeedbackJson(String title, String content,
			boolean needAnony) {

		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("Id", 0);
			jsonObject.put("Title", title);
			jsonObject.put("Content", content);
			// Anonymous entries send the fixed user name "anonymous", while others send what is
			// currently in the username box. The contact fields get the same fixed values in both
			// branches.
			if (needAnony) {
				jsonObject.put("UserName", "anonymous");
				jsonObject.put("Telephone", "123456");
				jsonObject.put("QQ", "123456");
				jsonObject.put("Email", "example@tom.com");
			} else {
				jsonObject.put("UserName", usernameEdit.getText());
				jsonObject.put("Telephone", "123456");
				jsonObject.put("QQ", "123456");
				jsonObject.put("Email", "example@tom.com");
			}

		} catch (Exception e) {

			// Any failure while building returns an empty string, which `submitFeedback` still
			// sends as jsonStr.
			e.printStackTrace();
			return "";
		}
		String feedbackMessageJson = jsonObject.toString();

		LogMessage(feedbackMessageJson);
		return feedbackMessageJson;
	}

	/**
	 * 初始化控件（内容输入框、是否匿名、用户名）
	 */
	private void initViews() {

		messageEdit = (EditText) findViewById(R.id.ygxs_message_editTxt);
		usernameEdit = (EditText) findViewById(R.id.ygxs_username_value);
		anonymousCheckBox = (CheckBox) findViewById(R.id.ygxs_anonym_cb);
		anonymousCheckBox.setOnCheckedChangeListener(YGXSActivity.this);
		usernameEdit.setText("");
		usernameEdit.setEnabled(true);
		// Starting unchecked with an empty, enabled username box matches the unchecked branch of
		// `onCheckedChanged`.
		anonymousCheckBox.setChecked(false);

	}

	private void initSubmitButton() {
		BottomBar bottomBar = (BottomBar) findViewById(R.id.ygxs_submit_btn);
		bottomBar.setLeftButton(false, null);
		bottomBar.setRightButton(false, null);
		bottomBar.setCenterButton(true, new YgxsSubmitClickListener(this));
		bottomBar.setCenterBtnIcon(getResources().getDrawable(
				R.drawable.subscribe_save_51x51));
		bottomBar.setCenterBtnText(getResources()
				.getString(R.string.ygxs_btn));
	}

	public void submitFeedback(String title, String content, boolean anonymous) {
		String feedbackJson = buildFeedbackJson(title, content, anonymous);
		AjaxCallback<String> ajaxCallBack = new AjaxCallback<String>();
		// The body is form-encoded, so the JSON travels as the value of the jsonStr form field.
		ajaxCallBack.header("Content-Type",
				"application/x-www-form-urlencoded; charset=UTF-8");
		// request parameter, not a header
		ajaxCallBack.param("jsonStr", feedbackJson);
		ajaxCallBack.url("http://www.service.example/mobile/Feedback").type(String.class);
		// `weakHandler` holds the activity weakly, so no reply method runs if the activity has
		// been collected by then.
		ajaxCallBack.weakHandler(YGXSActivity.this, "stringAjaxCallbackMethod");
		// The dialog is stored in `loadingDialog` in the same expression that hands it to
		// `progress`. android-query shows it while the request runs and dismisses it when the
		// request ends.
		query.progress(
				this.loadingDialog = AlertDialogHelper.create(context,
						AlertDialogHelper.TYPE_PROGRESS)).ajax(ajaxCallBack);

	}

	/** The reply to submitFeedback: android-query calls it by the name given to weakHandler. */
	public void stringAjaxCallbackMethod(String url, String json, AjaxStatus status) {
		FeedbackReply.show(this, json);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Checking replaces the username with the anonymous label and locks the box, and
		// unchecking clears and unlocks it. `setChecked` with the state the box already has does
		// not fire this listener again, so there is no loop.
		if (isChecked == true) {
			usernameEdit.setText(R.string.ygxs_anonym);
			usernameEdit.setEnabled(false);
			anonymousCheckBox.setChecked(true);

		} else {
			usernameEdit.setText("");
			usernameEdit.setEnabled(true);
			anonymousCheckBox.setChecked(false);
		}
	}

	/**
	 * 事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_home_imgbtn:
			final Intent intent = new Intent(YGXSActivity.this,
					HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.ygxs_submit_btn:
			String message = "";
			if (messageEdit != null) {
				message = messageEdit.getText().toString().trim();
			}

			// A message that is only whitespace counts as empty and stops the submit with a toast.
			if ("".equals(message)) {
				Toast.makeText(YGXSActivity.this,
						R.string.ygxs_null_msg, Toast.LENGTH_SHORT).show();
				break;
			}

			// 检查网络连接
			int type = NetworkUtils.getNetworkType(YGXSActivity.this);
			// A network type of -1 stops the submit before any dialog is shown or request is sent.
			if (type == -1) {
				Toast.makeText(context,
						getString(R.string.app_network_notsetting),
						Toast.LENGTH_SHORT).show();
				break;
			}

			// The title is a fixed string, and anonymity follows the check box's state at the
			// moment of submit.
			submitFeedback("员工心声", message, anonymousCheckBox.isChecked());

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogMessage("--->onCreate()...");
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.ygxs);
		query = new AQuery(this);
		initHeadBar();
		initViews();
		initSubmitButton();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A dialog still showing when the activity is destroyed is dismissed here, so its window
		// is not leaked.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected String getLogTag() {
		return "YGXSActivity";
	}
}
