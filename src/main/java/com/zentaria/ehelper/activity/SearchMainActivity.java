/*
 * Shows a three-row menu of query screens and opens the screen for the row that is tapped.
 * loadItems builds CommonInfo rows whose first argument is a numeric id, and bindList hands the
 * rows to a MobileSignAdapter on the list. onItemClick maps the clicked row view's id to
 * SearchApplyActivity, SearchBrushCardActivity or SearchAllAttendanceActivity, and the head bar
 * offers only back and home.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.MobileSignAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.model.CommonInfo;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;

import java.util.ArrayList;

/**
 * Name:信息查询主界面
 */
public class SearchMainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private AQuery query;
    private HeadBar headBar;
    /**
     * Filled by loadItems before bindList passes it to the adapter.
     */
    private ArrayList<CommonInfo> items;

    private Context context = this;

    /**
     * Reuses the list on a repeat call, so rows are not added twice.
     */
    private void loadItems() {
        if (items == null)
            items = new ArrayList<CommonInfo>();
        else
            items.clear();
        // 第一个参数为列表项的标识, onItemClick 中按此值跳转
        items.add(new CommonInfo(-860110846, R.drawable.search_main_icon_apply_87x87, R.string.search_adapter_title_apply, R.string.search_adapter_desc_apply, null));
        items.add(new CommonInfo(-860110845, R.drawable.search_main_icon_brushcard_87x87, R.string.search_adapter_title_brushcard, R.string.search_adapter_desc_brushcard, null));
        items.add(new CommonInfo(-860110844, R.drawable.search_main_icon_allattendance_87x87, R.string.search_adapter_title_allattendance, R.string.search_adapter_desc_allattendance, null));

    }


    private void initView() {
        initHeadBar();
        bindList();
    }

    /**
     * Uses the mobile_sign list id, which matches the mobile_sign_main layout set in onCreate.
     */
    private void bindList() {
        query.id(R.id.mobile_sign_lv).adapter(new MobileSignAdapter(context, items)).itemClicked(this);
    }

    private void initHeadBar() {
        headBar = (HeadBar) findViewById(R.id.mobile_sign_headBar);

        headBar.setTitle(R.string.headbar_title_search);

        // Refresh is hidden and given no listener, so onClick only handles back and home.
        headBar.setRefreshButton(false, null);
        headBar.setBackButton(true, this);
        headBar.setHomeButton(true, this);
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
                // Home starts HomeActivity and finishes this screen, so pressing back from home
                // does not return here.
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
        setContentView(R.layout.mobile_sign_main);
        query = new AQuery(this);
        // loadItems must run before initView, or the adapter would be built on a null list.
        loadItems();
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Class activityClass = null;
        // The clicked row view's id is compared with the ids set in loadItems. Any other id leaves
        // activityClass null, and nothing is started.
        switch (view.getId()) {
            case -860110846:
                activityClass = SearchApplyActivity.class;
                break;
            case -860110845:
                activityClass = SearchBrushCardActivity.class;
                break;
            case -860110844:
                activityClass = SearchAllAttendanceActivity.class;
                break;
            default:
                break;
        }
        if (null != activityClass) {
            // Starts the screen without finishing this menu, so pressing back returns here.
            startActivity(new Intent(context, activityClass));
        }
    }

    @Override
    protected String getLogTag() {
        return "SearchMainActivity";
    }
}
