/*
 * Shows the settings menu and opens the chosen settings screen, sending the user through login
 * first where that is needed. loadItems builds two rows with numeric ids, and onItemClick maps the
 * clicked row view's id to a screen. If the proxy row is tapped while not logged in, it starts
 * LoginActivity for a result and keeps the proxy screen in pendingActivity. onActivityResult opens
 * that screen only when login returns RESULT_OK.
 */
package com.zentaria.ehelper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.MobileSignAdapter;
import com.zentaria.ehelper.common.App;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.model.CommonInfo;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;

import java.util.ArrayList;

/**
 * Name:设置主界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private AQuery query;
    private HeadBar headBar;
    private ArrayList<CommonInfo> items;
    /**
     * Set only on the login path and reset on every row click, so an earlier target is never
     * reopened by a later login.
     */
    private Class<? extends Activity> pendingActivity = null;
    private Context context = this;
    /**
     * Ties the login result back to pendingActivity in onActivityResult.
     */
    private static final int REQUEST_LOGIN = 111;

    private void loadItems() {
        if (items == null)
            items = new ArrayList<CommonInfo>();
        else
            items.clear();
        //代理设置
        items.add(new CommonInfo(-1429471229, R.drawable.setting_icon_proxy_87x87, R.string.setting_proxy_tx, R.string.setting_item_desc_proxy, null));
        //推播设置
        items.add(new CommonInfo(-1429471228, R.drawable.setting_icon_proxy_87x87, R.string.setting_push_tx, R.string.setting_item_desc_push, null));

    }

    private void initView() {
        initHeadBar();
        bindList();
    }

    private void bindList() {
        query.id(R.id.setting_lv).adapter(new MobileSignAdapter(context, items)).itemClicked(this);
    }

    private void initHeadBar() {
        headBar = (HeadBar) findViewById(R.id.setting_headBar);

        headBar.setTitle(R.string.setting);

        headBar.setRefreshButton(false, null);
        headBar.setHomeButton(true, this);
        headBar.setBackButton(true, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN:
                // A cancelled or failed login leaves the user on this menu. pendingActivity is not
                // cleared here, but the next row click resets it.
                if (Activity.RESULT_OK == resultCode && pendingActivity != null) {
                    startActivity(new Intent(context, pendingActivity));
                }
                break;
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

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setupWindow(this);
        setContentView(R.layout.setting);
        query = new AQuery(this);
        // loadItems must run before initView so the adapter gets the rows.
        loadItems();
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Class activityClass = null;
        // Cleared first, so only this click's choice can be opened after a login.
        pendingActivity = null;
        switch (view.getId()) {
            //未登录时先登录, 成功后再进入代理设置
            case -1429471229:
                // When logged in, the proxy screen opens directly; otherwise login opens and the
                // proxy screen waits in pendingActivity.
                if (App.isLoggedIn(context)) {
                    activityClass = SettingProxyActivity.class;
                } else {
                    activityClass = LoginActivity.class;
                    pendingActivity = SettingProxyActivity.class;
                }
                break;
            case -1429471230:
                activityClass = SettingSignTimeActivity.class;
                break;
            case -1429471228:
                activityClass = SettingPushActivity.class;
                break;
        }
        if (null != activityClass) {
            Intent intent = new Intent(context, activityClass);
            // pendingActivity is non-null only on the login path, so only then is a result
            // expected.
            if (pendingActivity != null)
                startActivityForResult(intent, REQUEST_LOGIN);
            else
                startActivity(intent);
        }
    }

    @Override
    protected String getLogTag() {
        return "SettingActivity";
    }
}
