/*
 * Lists the documents that the logged-in user has rejected, within a date window chosen in the
 * host activity. refreshList empties the list, then buildRequestJson calls updateDateRange. That
 * method stamps today as the end date, reads the cycle label and lets applyCycle work out the
 * start date. The serialized request is posted to GetUserSignHeadInformation, and
 * RejectSignCallback later fills documents, builds the adapter and shows the count. Tapping a row
 * opens DetailActivity for that task. onActivityCreated must run before refreshList or
 * updateDateRange, because it creates calculateTime, documents and the view references they rely
 * on.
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

public class RejectFragment extends Fragment implements
        OnItemClickListener {
    private final String TAG = "RejectFragment";
    private View rootView;
    /**
     * Static, so one value is shared by every RejectFragment and read directly by
     * RejectSignCallback; whichever onActivityCreated ran last sets it.
     */
    static FragmentActivity activity;
    // sign status requested for rejected documents
    private final int status = App.Status.REFUSE.getIndex();
    ListView listView;
    private TextView totalText;
    UnsignDocumentAdapter adapter;
    /**
     * Backing list for the adapter: the callback fills it, and onItemClick indexes it by row
     * position, so it must match the order the adapter shows.
     */
    ArrayList<PDocument> documents;
    private CalculateTime calculateTime;
    /**
     * Label resolved by updateDateRange; the callback reuses it in its empty-result message.
     */
    String cycle;
    AlertDialogHelper dialog;

    public RejectFragment() {
        super();
    }

    /**
     * A count of 3 is shown as "(共3条)".
     */
    void showTotalCount(int count) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("(共").append(count).append("条)");
        totalText.setText(buffer.toString());
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.new_resign_listview);
        listView.setOnItemClickListener(this);
        totalText = (TextView) rootView
                .findViewById(R.id.new_resign_tv_total_bill);
    }

    /**
     * updateDateRange runs first, so every request carries today's end date and a start date for
     * the cycle selected at that moment.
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
        return inflater.inflate(R.layout.fragment_rejectsign, container,
                false);
    }

    /**
     * Moves the start date back from the end date already stored: 6 days for 一周, so the inclusive
     * window covers seven days; 1 month for 一月; 6 months for 半年; 12 months for 一年. Any other label
     * leaves the start date as it was. The end date must be in yyyy-MM-dd form for Date.valueOf to
     * parse it.
     */
    public void applyCycle(String cycle) {
        if (cycle.equals("一周")) {
            calculateTime.setStartTime(DateUtils.format(DateUtils
                    .addDays(Date.valueOf(calculateTime.getEndTime()), -6),
                    "yyyy-MM-dd"));
        } else if (cycle.equals("一月")) {
            calculateTime.setStartTime(DateUtils.format(DateUtils.addMonths(
                    Date.valueOf(calculateTime.getEndTime()), -1),
                    "yyyy-MM-dd"));
        } else if (cycle.equals("一年")) {
            calculateTime.setStartTime(DateUtils.format(DateUtils.addMonths(
                    Date.valueOf(calculateTime.getEndTime()), -12),
                    "yyyy-MM-dd"));
        } else if (cycle.equals("半年")) {
            calculateTime.setStartTime(DateUtils.format(DateUtils.addMonths(
                    Date.valueOf(calculateTime.getEndTime()), -6),
                    "yyyy-MM-dd"));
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
        Intent signIntent = new Intent(activity, DetailActivity.class);
        signIntent.putExtra("status", status);
        // position maps straight into documents, so this holds only while the adapter shows that
        // same list in the same order.
        signIntent.putExtra("signtaskID", documents.get(position).p_tasksID);
        startActivity(signIntent);
    }

    public void refreshList() {

        // The existing adapter shares this list, so clearing it and notifying makes the view
        // redraw empty until the reply arrives.
        documents.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            totalText.setText("");
        }
        LayoutAnimationController anim = AnimationUtils.loadLayoutAnimation(activity,
                R.anim.navagation_gridview_anim); // specify anim
        listView.setLayoutAnimation(anim);
        // The reply is handled asynchronously by RejectSignCallback, which repopulates documents
        // and replaces the adapter.
        WebServiceUtils.postSignedJson(activity,
                "GetUserSignHeadInformation", buildRequestJson(),
                new RejectSignCallback(this));
    }

    @SuppressLint("SimpleDateFormat")
    public void updateDateRange() {

        // get current time
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String endTime = df.format(new Date(System.currentTimeMillis()));

        calculateTime.setEndTime(endTime); // set endtime

        // The cycle label lives in the host activity's layout, not in this fragment's view, so it
        // is looked up through activity.
        TextView timeText = (TextView) activity
                .findViewById(R.id.new_sign_sp_tx);
        cycle = timeText.getText().toString().trim();
        // fall back to one week when no cycle is selected
        if ("".equals(cycle)) {
            cycle = "一周";
        }
        // applyCycle depends on the end date set just above.
        applyCycle(cycle);
        calculateTime.setCycle(cycle);
    }
}
