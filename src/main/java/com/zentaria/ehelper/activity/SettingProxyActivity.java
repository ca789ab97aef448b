/*
 * Lets the logged-in user name an agent to sign for them between a start time and an end time, or
 * remove that agent, through signed JSON posts to the web service. onCreate loads the user and
 * binds the views, including the shared account input, and then loadData asks
 * GetSignAgentInformation for the current agent and reads recent agent accounts from preferences
 * as one "#@#"-joined string. The drop-down button shows those accounts in a popup under the
 * input, and tapping the name label looks up the typed account with GetPeopleInformation. The time
 * labels open wheel pickers; saving validates the input before posting SetSignAgentInformation,
 * and the left bottom button posts RemoveSignAgentInformation.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.adapter.ProxyAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.views.BottomBar;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.wheel.WheelDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Name:代理设置界面
 */
public class SettingProxyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built from the saved string in stored order; stays null when nothing is saved.
     */
    private List<String> recentAccounts;
    /**
     * popup and popupShowing are static, so every instance of this screen shares them, and
     * togglePopup creates the window once per screen; onDestroy drops it.
     */
    public static boolean popupShowing = false;
    public static PopupWindow popup;
    /**
     * Set in initView. submitAgent and the name lookup read its text, and togglePopup uses its
     * width and anchors the popup under it.
     */
    public static EditText accountInput;
    private ListView listView;
    AQuery query;
    /**
     * The raw "#@#"-joined string loaded in loadData; saveRecentAccount checks new accounts
     * against it.
     */
    private String savedAccounts;
    Context context = this;

    /**
     * Compared by submitAgent using the "yyyy-MM-dd HH:mm" pattern. Both start empty, so saving is
     * refused until both are set.
     */
    String proxyStartTime = "";
    String proxyEndTime = "";

    /**
     * Overwritten from the input on save and on the name lookup, and sent as empID or agentID.
     */
    String proxyAccount = "";
    String pendingProxy = "";
    AlertDialogHelper dialog;

    /**
     * Puts the account at the front of the stored list unless it is already there. For example,
     * with "a#@#b#@#" saved and account "c", the split gives [a, b] (the trailing empty entry is
     * dropped), nothing matches, and "c#@#a#@#b#@#" is stored. Only preferences are written:
     * savedAccounts and recentAccounts keep their loaded values.
     */
    final void saveRecentAccount(String account) {

        String[] accs = savedAccounts.split("#@#");
        boolean exists = false;
        for (int i = 0; i < accs.length; i++) {
            if (account.equals(accs[i])) {
                exists = true;
            }
        }

        if (exists == (false)) {
            StringBuffer accountNumBuffer = new StringBuffer();

            accountNumBuffer.append(account);
            accountNumBuffer.append("#@#");
            // With nothing saved, the stored string is just the account followed by the delimiter.
            if (!"".equals(savedAccounts) && savedAccounts != null) {
                accountNumBuffer.append(savedAccounts);
            }
            PreferenceAdapter.saveProxyAccount(context, accountNumBuffer.toString());
        }
    }

    private void initView() {
        initHeadBar();
        initBottomBar();

        query.id(R.id.setting_proxy_spinnerIB).clicked(this);
        accountInput = query.id(R.id.setting_proxy_account_et).getEditText();

    }

    //在登录后加载用户信息
    private void loadData() {

        // The agent query is sent first, and its reply comes later through ProxyAgentInfoCallback.
        requestAgentInfo();
        savedAccounts = PreferenceAdapter.loadProxyAccount(this);
        LogMessage("-----loadRecentAccount-------" + savedAccounts);

        if (!"".equals(savedAccounts) && savedAccounts != null) {
            // Trimmed before splitting. A trailing "#@#" leaves no empty entry, because split
            // drops trailing empty strings.
            String[] accounts = savedAccounts.trim().split("#@#");
            recentAccounts = new ArrayList<String>();
            for (String account : accounts) {
                recentAccounts.add(account);
            }
        }
        // These three labels respond only after loadData has run, because their listeners are set
        // here and not in initView.
        query.id(R.id.setting_proxy_name_tx).clicked(this);
        query.id(R.id.setting_proxy_start_time_tx).clicked(this);
        query.id(R.id.setting_proxy_end_time_tx).clicked(this);

    }


    private void initHeadBar() {

        HeadBar headBar = (HeadBar) findViewById(R.id.setting_proxy_headBar);

        headBar.setTitle(R.string.setting_proxy_tx);

        headBar.setRefreshButton(false, null);
        headBar.setHomeButton(true, this);
        headBar.setBackButton(true, this);
    }


    private void initBottomBar() {
        BottomBar bottomBar = (BottomBar) findViewById(R.id.setting_proxy_layout_buttom);
        bottomBar.setLeftButton(true, this);
        bottomBar.setRightButton(true, this);
        bottomBar.setCenterButton(false, null);
        bottomBar.setRightBtnIcon(getResources().getDrawable(R.drawable.subscribe_save_51x51));
        bottomBar.setRightBtnText(getResources().getString(R.string.setting_save_txt));
        bottomBar.setLeftBtnText(getResources().getString(R.string.setting_remove_proxy_txt));
    }

    private void queryPeopleInfo() {
        // The reply to this lookup of the typed account goes to ProxyNameCallback.
        WebServiceUtils.postSignedJson(context, "GetPeopleInformation", buildPeopleJson(), new ProxyNameCallback(this));
    }


    private String buildPeopleJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empID", proxyAccount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    //获取代理人
    private void requestAgentInfo() {
        WebServiceUtils.postSignedJson(context, "GetSignAgentInformation", buildAgentQueryJson(), new ProxyAgentInfoCallback(this));
    }

    private String buildAgentQueryJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Reads BaseApplication.loginUser without a check, so the login user must be loaded
            // first, as onCreate does.
            jsonObject.put("empID", BaseApplication.loginUser.getAccount());
        } catch (JSONException e) {
            LogMessage(e.getMessage());
        }
        return jsonObject.toString();
    }

    //设置代理签核
    private void saveAgent() {
        WebServiceUtils.postSignedJson(context, "SetSignAgentInformation", buildSaveAgentJson(), new SaveProxyCallback(this));
    }

    private String buildSaveAgentJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empID", BaseApplication.loginUser.getAccount());
            jsonObject.put("agentID", proxyAccount);
            // isAgent and isNotification are sent as true, and the times are sent as the stored
            // strings.
            jsonObject.put("isAgent", true);
            jsonObject.put("startTime", proxyStartTime);
            jsonObject.put("endTime", proxyEndTime);
            jsonObject.put("isNotification", true);
        } catch (JSONException e) {
            LogMessage(e.getMessage());
        }
        return jsonObject.toString();
    }

    private String buildRemoveAgentJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empID", BaseApplication.loginUser.getAccount());
        } catch (JSONException e) {
            LogMessage(e.getMessage());
        }
        return jsonObject.toString();
    }


    //取消代理签核
    private void removeAgent() {
        WebServiceUtils.postSignedJson(context, "RemoveSignAgentInformation", buildRemoveAgentJson(), new RemoveProxyCallback(this));
    }

    /**
     * Has three states. With no popup yet, it builds a list over recentAccounts and a focusable
     * popup as wide as the input, then shows it below the input. When the popup is showing, it
     * dismisses it; when it is hidden, it shows it again. The adapter is built once, over
     * recentAccounts as it stands at that time.
     */
    private void togglePopup() {

        if (popup == null) {
            listView = new ListView(this);
            listView.setAdapter(new ProxyAdapter(this, recentAccounts));
            listView.setCacheColorHint(0);
            listView.setBackgroundDrawable(new ColorDrawable(0xA0181818));
            listView.setDivider(null);
            listView.setVerticalScrollBarEnabled(false);

            // The width is read from the input when the popup is first built, and later shows
            // reuse it.
            popup = new PopupWindow(listView, accountInput.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
            popup.showAsDropDown(accountInput);

            popupShowing = true;
        }
        else if (popupShowing) {
            popup.dismiss();
            popupShowing = false;
        } else {
            popup.showAsDropDown(accountInput);
            popupShowing = true;
        }
    }


    /**
     * Opens a wheel picker at a fixed preset time, limited to a year range, with a neutral button
     * labelled from setting_nowtime. StartTimeDialogListener receives this activity and the
     * picker.
     */
    private void showStartTimePicker() {
        WheelDatePicker wheelPicker = new WheelDatePicker(context);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            wheelPicker.setDate(format.parse("2013-07-12 8:00"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //添加時間范圍
        wheelPicker.setStartYear(2013);
        wheelPicker.setEndYear(2020);
        dialog = AlertDialogHelper.create(context, wheelPicker);
        dialog.setNeutralButtonVisible(true);
        dialog.setNeutralButtonText(getString(R.string.setting_nowtime));//現在時間
        dialog.setCallback(new StartTimeDialogListener(this, wheelPicker));
        dialog.show();
    }

    /**
     * Same as showStartTimePicker, with a different preset time and EndTimeDialogListener.
     */
    private void showEndTimePicker() {
        WheelDatePicker wheelPicker = new WheelDatePicker(context);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            wheelPicker.setDate(format.parse("2013-07-12 17:30"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        wheelPicker.setStartYear(2013);
        wheelPicker.setEndYear(2020);
        dialog = AlertDialogHelper.create(context, wheelPicker);
        dialog.setNeutralButtonVisible(true);
        dialog.setNeutralButtonText(getString(R.string.setting_nowtime));
        dialog.setCallback(new EndTimeDialogListener(this, wheelPicker));
        dialog.show();
    }

    /**
     * Checks the account, then the start, then the end, then that the end is not before the start;
     * the first check that fails shows its toast. Equal times pass. A time that fails to parse
     * lands in the catch, which only logs, so neither a toast nor a save happens.
     */
    public void submitAgent() {

        LogMessage("proxyStartTime:" + proxyStartTime);

        // Read fresh from the input, so the agent sent is whatever is typed now.
        proxyAccount = (accountInput.getText().toString()).trim();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            if ("".equals(proxyAccount)) {
                Toast.makeText(this.context, getString(R.string.setting_no_proxyaccount_msg), Toast.LENGTH_SHORT).show();
            } else if ("".equals(proxyStartTime)) {
                Toast.makeText(this.context, getString(R.string.setting_no_starttime_msg), Toast.LENGTH_SHORT).show();
            } else if ("".equals(proxyEndTime)) {
                Toast.makeText(this.context, getString(R.string.setting_no_endtime_msg), Toast.LENGTH_SHORT).show();
            } else if (sdf.parse(proxyEndTime).getTime() < sdf.parse(proxyStartTime).getTime()) {
                Toast.makeText(this.context, getString(R.string.setting_endtime_above_starttime_msg), Toast.LENGTH_SHORT).show();
            } else {
                saveAgent();
            }

        } catch (Exception e) {
            LogMessage(e.getMessage());
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.head_back_imgbtn:

                finish();
                break;
            //首页按钮
            case R.id.head_home_imgbtn:
                startActivity(new Intent(context, HomeActivity.class));
                finish();
                break;
            case R.id.setting_proxy_spinnerIB:
                togglePopup();
                break;
            case R.id.bottom_right_btn:
                submitAgent();
                break;
            case R.id.bottom_left_btn:
                // Shows setting_proxy_no while proxyAccount is empty; otherwise posts the remove
                // request.
                if (proxyAccount.equals("") && pendingProxy.endsWith("")) {
                    Toast.makeText(context, R.string.setting_proxy_no, Toast.LENGTH_SHORT).show();
                } else {
                    removeAgent();
                }
                break;
            case R.id.setting_proxy_name_tx:
                // The lookup needs a non-empty account, and gives the same toast as save when it
                // is empty.
                proxyAccount = (accountInput.getText().toString()).trim();
                if ("".equals(proxyAccount)) {
                    Toast.makeText(this.context, getString(R.string.setting_no_proxyaccount_msg), Toast.LENGTH_SHORT).show();
                } else {
                    queryPeopleInfo();
                }
                break;
            case R.id.setting_proxy_start_time_tx:
                showStartTimePicker();
                break;
            case R.id.setting_proxy_end_time_tx:
                showEndTimePicker();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setupWindow(this);
        setContentView(R.layout.setting_proxy);
        query = new AQuery(this);
        // Must come before loadData, because requestAgentInfo builds its body from
        // BaseApplication.loginUser.
        super.initLoginUser();

        // Runs first so accountInput is set before any click can reach submitAgent or togglePopup.
        initView();
        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared popup and input are dropped with the screen that made them, so the next
        // screen builds its own.
        if (accountInput != null && accountInput.getContext() == this) {
            if (popup != null) {
                popup.dismiss();
            }
            popup = null;
            popupShowing = false;
            accountInput = null;
        }
    }

    @Override
    protected String getLogTag() {
        return "SettingSignTimeActivity";
    }

}
