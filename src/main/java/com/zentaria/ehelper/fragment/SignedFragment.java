/*
 * Lists the documents the logged-in user has agreed to, within a date window chosen in the host
 * activity. refreshList empties the list, then buildRequestJson calls updateDateRange: today
 * becomes the end date, the activity's cycle label is read, and applyCycle derives the start. The
 * request is posted to GetUserSignHeadInformation with the agree status, and SignedTasksCallback
 * handles the reply. Tapping a row opens DetailActivity with that task's ID. onActivityCreated
 * must run first, because it creates calculateTime, documents and the views that refreshList uses.
 */
package com.zentaria.ehelper.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.DetailActivity;
import com.zentaria.ehelper.adapter.UnsignDocumentAdapter;
import com.zentaria.ehelper.common.App;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.AppLogger;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.model.CalculateTime;
import com.zentaria.ehelper.model.PDocument;
import com.zentaria.ehelper.model.request.SignHeadInfo;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.DateUtils;
import com.google.gson.Gson;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * @see 已签核
 */
public class SignedFragment extends Fragment implements OnItemClickListener {
    private final String TAG = "SignedFragment";
    private View rootView;
    /**
     * Static and therefore shared by every SignedFragment; it is overwritten by each
     * onActivityCreated.
     */
    static FragmentActivity activity;
    // sign status requested for signed documents
    private final int status = App.Status.AGREE.getIndex();
    ListView listView;
    private TextView totalText;
    UnsignDocumentAdapter adapter;
    /**
     * Shared with the adapter and read by row position in onItemClick, so its order must match the
     * rows shown.
     */
    ArrayList<PDocument> documents;
    private CalculateTime calculateTime;
    /**
     * Set by updateDateRange on each request; it falls back to 一周 when the activity's label is
     * blank.
     */
    String cycle;
    AlertDialogHelper dialog;

    public SignedFragment() {
        super();
    }

    /**
     * For example, a count of 12 is shown as "(共12条)".
     */
    void showTotalCount(int count) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("(共").append(count).append("条)");
        totalText.setText(buffer.toString());
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.new_signed_listview);
        listView.setOnItemClickListener(this);
        totalText = (TextView) rootView.findViewById(R.id.new_signed_tv_total_bill);
    }

    /**
     * updateDateRange is called first so each request reflects the current day and the currently
     * selected cycle.
     */
    private String buildRequestJson() {
        Gson gson = new Gson();
        updateDateRange();
        SignHeadInfo signHead = new SignHeadInfo();
        signHead.account = "YOUR_SERVICE_ACCOUNT";
        signHead.password = "YOUR_SERVICE_PASSWORD";
        signHead.platformID = "android";
        signHead.username = BaseApplication.loginUser.getAccount();
        signHead.status = String.valueOf(status);
        signHead.startTime = calculateTime.getStartTime();
        signHead.endTime = calculateTime.getEndTime();
        signHead.systemnames = "eHR${Ehr3Sign${servicedesk${CESeHR3Sign${CESServiceDesk${CESeHR";
        return gson.toJson(signHead);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signed, container, false);
    }

    /**
     * Derives the start date from the stored end date: minus 6 days for 一周, giving seven inclusive
     * days, minus 1 month for 一月, minus 6 for 半年 and minus 12 for 一年. An unrecognized label keeps
     * the earlier start date. The end date must already be set in yyyy-MM-dd form.
     */
    public void applyCycle(String cycle) {
        if (cycle.equals("一周")) {
            calculateTime.setStartTime(DateUtils.format(DateUtils
                    .addDays(Date.valueOf(calculateTime.getEndTime()), -6), "yyyy-MM-dd"));
        } else if (cycle.equals("一月")) {
            calculateTime.setStartTime(DateUtils.format(DateUtils.addMonths(
                    Date.valueOf(calculateTime.getEndTime()), -1), "yyyy-MM-dd"));
        } else if (cycle.equals("一年")) {
            calculateTime.setStartTime(DateUtils.format(DateUtils.addMonths(
                    Date.valueOf(calculateTime.getEndTime()), -12), "yyyy-MM-dd"));
        } else if (cycle.equals("半年")) {
            calculateTime.setStartTime(DateUtils.format(DateUtils.addMonths(
                    Date.valueOf(calculateTime.getEndTime()), -6), "yyyy-MM-dd"));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        rootView = getView();
        calculateTime = new CalculateTime();
        documents = new ArrayList<>();

        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        AppLogger.log("111111111111", "onItemClick");
        Intent signIntent = new Intent(activity, DetailActivity.class);
        signIntent.putExtra("status", status);
        // Index into documents, valid only while the adapter displays this list unchanged.
        signIntent.putExtra("signtaskID", documents.get(position).p_tasksID);
        startActivity(signIntent);
    }

    public void refreshList() {

        // The adapter wraps this same list, so notifying after the clear empties the view while
        // the request is pending.
        documents.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            totalText.setText("");
        }
        LayoutAnimationController anim = AnimationUtils.loadLayoutAnimation(activity,
                R.anim.navagation_gridview_anim); // specify anim
        listView.setLayoutAnimation(anim);
        // The list is refilled asynchronously by SignedTasksCallback once the reply arrives.
        WebServiceUtils.postSignedJson(activity,
                "GetUserSignHeadInformation", buildRequestJson(),
                new SignedTasksCallback(this));
    }

    @SuppressLint("SimpleDateFormat")
    public void updateDateRange() {

        // get current time
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String endTime = df.format(new Date(System.currentTimeMillis()));

        calculateTime.setEndTime(endTime); // set endtime

        // The cycle text is looked up in the host activity, so that view must exist in its layout.
        TextView timeText = (TextView) activity
                .findViewById(R.id.new_sign_sp_tx);
        cycle = timeText.getText().toString().trim();
        // fall back to one week when no cycle is selected
        if ("".equals(cycle)) {
            cycle = "一周";
        }
        // Run after setEndTime, because applyCycle computes the start from the end date.
        applyCycle(cycle);
        calculateTime.setCycle(cycle);
    }
}
