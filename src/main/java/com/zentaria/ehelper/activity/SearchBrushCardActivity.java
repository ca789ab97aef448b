/*
 * Shows the logged-in user's card-swipe records for a date range and lets the user choose a new
 * range and query again. onCreate loads the user first. initData then sets a default range from
 * DateUtils that ends at the current date and posts the first getTimecardInfo request, and only
 * after that does initView bind the head bar, the two range text views and the result list. Later
 * searches read the range back from the text views, reject an end before the start, and post
 * again. The reply goes to BrushCardQueryCallback, and the date fields open wheel pickers whose
 * callbacks receive this activity and the clicked view id.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.BrushCardAdapter;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.model.response.BrushCard;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.DateUtils;
import com.zentaria.itss.libs.wheel.WheelDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Name:刷卡查看界面
 */
public class SearchBrushCardActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * Bound to this activity in onCreate. Every view lookup below goes through it, so it must
     * exist before initView runs.
     */
    AQuery query;
    private HeadBar headBar;
    Context context = this;
    AlertDialogHelper dialog;
    /**
     * Pattern used both to check the range and to seed the pickers; range text in any other shape
     * fails to parse.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Shared with the adapter built in bindViews. initData clears this same instance instead of
     * replacing it, so an adapter that already holds it keeps seeing the list.
     */
    ArrayList<BrushCard> brushCards;
    /**
     * initData fills these before bindViews writes them into the two text views, and clicks
     * refresh them from those views.
     */
    private String startDate;
    private String endDate;
    BrushCardAdapter adapter;

    //构造查询的JSON REQUEST
    private String buildRequestJson(String account, String startDT,String endDT){
        // Both empID and loginUser get the account, and BG is the value PreferenceAdapter holds
        // for the logged-in account. The code reads BaseApplication.loginUser directly, so the
        // caller must check it first. On JSONException, the keys put so far are still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empID", account);
            jsonObject.put("startDT", startDT);
            jsonObject.put("endDT", endDT);
            jsonObject.put("loginUser",account);
            jsonObject.put("BG", PreferenceAdapter.loadUserBG(context, BaseApplication.loginUser.getAccount()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void requestBrushCardInfo(String startDT,String endDT) {
        // With no logged-in user, nothing is sent and no message is shown.
        if(BaseApplication.loginUser!=null){
            String requestJsonStr = buildRequestJson(BaseApplication.loginUser.getAccount(),startDT,endDT);
            LogMessage("requestJsonStr=" + requestJsonStr);

            WebServiceUtils.postSignedJson(context,  "getTimecardInfo", requestJsonStr, new BrushCardQueryCallback(this));
        }
    }

    /**
     * true collapses the condition panel and shows the up icon; false shows the panel with the
     * down icon. The onClick toggle picks the argument from the panel's current visibility.
     */
    final void toggleConditions(boolean hide) {
        if (hide) {
            query.id(R.id.search_brushcard_hide_iv).image(R.drawable.search_icon_up_24x14);
            query.id(R.id.search_brushcard_condition_ll).visibility(View.GONE);
        } else {
            query.id(R.id.search_brushcard_hide_iv).image(R.drawable.search_icon_down_24x14);
            query.id(R.id.search_brushcard_condition_ll).visibility(View.VISIBLE);
        }
    }

    private void initView() {
        initHeadBar();
        bindViews();
    }

    private void bindViews(){
        // The label shows the account with its stored BG in brackets, or only the prefix text when
        // nobody is logged in.
        if(BaseApplication.loginUser!=null){
            String BG = PreferenceAdapter.loadUserBG(SearchBrushCardActivity.this,BaseApplication.loginUser.getAccount());
            query.id(R.id.search_brushcard_account_tv).text(getString(R.string.search_apply_account_text)+BaseApplication.loginUser.getAccount()+"("+BG+")");
        }else{
            query.id(R.id.search_brushcard_account_tv).text(getString(R.string.search_apply_account_text));
        }
        query.id(R.id.search_brushcard_hide_iv).clicked(this);
        query.id(R.id.search_brushcard_btn).clicked(this);

        query.id(R.id.search_brushcard_date_start_tv).clicked(this).text(startDate);
        query.id(R.id.search_brushcard_date_end_tv).clicked(this).text(endDate);


        // Wraps the list created in initData, which is why initData has to run before initView.
        adapter = new BrushCardAdapter(context, brushCards);
        query.id(R.id.search_brushcard_result_lv).adapter(adapter).itemClicked(this);


    }

    private void initHeadBar() {
        headBar = (HeadBar) findViewById(R.id.search_brushcard_headBar);

        headBar.setTitle(R.string.headbar_title_search_brushcard);

        headBar.setRefreshButton(true, this);
        headBar.setBackButton(true,this);
        headBar.setHomeButton(true, this);
    }

    public void initData(){
        if(brushCards==null){
            brushCards = new ArrayList<BrushCard>();
        }else{
            brushCards.clear();
        }

        startDate = DateUtils.getDefaultStartDate(new Date());
        endDate = DateUtils.getCurrentDate();

        // The first query goes out here, before the views are bound; the text views show the same
        // range once bindViews runs.
        requestBrushCardInfo(startDate, endDate);
    }

    @Override
    public void onClick(View v) {
        // Starts true, so a range that fails to parse counts as invalid: the toast is shown and no
        // request is sent.
        boolean invalidDate = true;
        switch (v.getId()) {
            //返回按钮
            case R.id.head_back_imgbtn:
                finish();
                break;
            //首頁按钮
            case R.id.head_home_imgbtn:
                startActivity(new Intent(context,HomeActivity.class));
                finish();
                break;
            //刷新按钮
            case R.id.head_refresh_imgbtn:
            // The head bar refresh button and the search button share this path.
            case R.id.search_brushcard_btn:
                startDate = String.valueOf(query.id(R.id.search_brushcard_date_start_tv).getTextView().getText());
                // An empty field falls back to the current date as formatted by
                // DateUtils.formatDate.
                if("".equals(startDate)){
                    startDate = DateUtils.formatDate(new Date());
                }
                endDate = String.valueOf(query.id(R.id.search_brushcard_date_end_tv).getTextView().getText());
                if("".equals(endDate)){
                    endDate = DateUtils.formatDate(new Date());
                }
                try {
                    // Only an end strictly before the start is rejected. With the end one day
                    // before the start, before() is true and the toast appears; with the same day
                    // for both it is false and the query is sent.
                    invalidDate = (dateFormat.parse(endDate).before(dateFormat.parse(startDate)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if(invalidDate){
                    Toast.makeText(context, R.string.search_date_error_text, Toast.LENGTH_SHORT).show();
                }else{
                    requestBrushCardInfo(startDate, endDate);
                }

                break;
            case R.id.search_brushcard_hide_iv:
                // GONE means collapsed, so this click reopens the panel; any other visibility
                // collapses it.
                if(query.id(R.id.search_brushcard_condition_ll).getView().getVisibility()==View.GONE){
                    toggleConditions(false);
                }else{
                    toggleConditions(true);
                }
                break;
            case R.id.search_brushcard_date_start_tv:
                // The picker opens at the date shown in the field; if that text does not parse,
                // start keeps the current time.
                startDate = String.valueOf(query.id(R.id.search_brushcard_date_start_tv).getTextView().getText());

                WheelDatePicker wheelStartPicker = new WheelDatePicker(context);
                Date start = new Date();
                try {
                    start = dateFormat.parse(startDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                wheelStartPicker.setDate(start);
                wheelStartPicker.setFieldsHidden(false, false, false, true, true);
                // create can return null, and then no dialog is shown.
                dialog = AlertDialogHelper.create(context, wheelStartPicker);

                if (dialog != null) {
                    final int id = v.getId();
                    dialog.setTitle(R.string.search_applydoc_query_date_dlg_title);
                    // The updater receives this activity and the start field's id, so the chosen
                    // date can go back to that field.
                    dialog.setCallback(new BrushCardSpinnerTextUpdater(SearchBrushCardActivity.this,id));
                    dialog.show();
                }
                break;
            case R.id.search_brushcard_date_end_tv:
                // Same flow as the start field, but with BrushCardLabelTextUpdater as the
                // callback.
                endDate = String.valueOf(query.id(R.id.search_brushcard_date_end_tv).getTextView().getText());

                WheelDatePicker wheelEndPicker = new WheelDatePicker(context);
                Date end = new Date();
                try {
                    end = dateFormat.parse(endDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                wheelEndPicker.setDate(end);
                wheelEndPicker.setFieldsHidden(false, false, false, true, true);
                dialog = AlertDialogHelper.create(context, wheelEndPicker);

                if (dialog != null) {
                    final int id = v.getId();
                    dialog.setTitle(R.string.search_applydoc_query_date_dlg_title);
                    dialog.setCallback(new BrushCardLabelTextUpdater(SearchBrushCardActivity.this,id));
                    dialog.show();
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
        setContentView(R.layout.search_brushcard);
        query = new AQuery(this);

        // Must come before initData, because requestBrushCardInfo and bindViews read
        // BaseApplication.loginUser.
        super.initLoginUser();

        // initData must run before initView, since bindViews needs brushCards and the range
        // strings that initData sets.
        initData();

        initView();
    }

    /**
     * Row clicks are registered in bindViews but do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    protected String getLogTag() {
        return "SearchBrushCardActivity";
    }
}
