/*
 * Shows documents in the unexecuted status from the last month and lets the user agree to or
 * refuse several of them in one request. onActivityCreated wires the views and click handlers and
 * immediately calls refreshList. That call posts GetUserSignHeadInformation with a fixed one-month
 * window, and UnSignTasksCallback handles the reply. Pressing agree or refuse first gathers the
 * checked rows into tasks, then opens a reason dialog. sendBatchSign posts whatever tasks holds to
 * BatchSign. onActivityResult removes a single document when a launched screen returns code 99.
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
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.App;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.model.CalculateTime;
import com.zentaria.ehelper.model.PDocument;
import com.zentaria.ehelper.model.request.BatchSignInfo;
import com.zentaria.ehelper.model.request.SignHeadInfo;
import com.zentaria.ehelper.model.request.Task;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.DateUtils;
import com.google.gson.Gson;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 待签核
 *
 */
@SuppressLint("SimpleDateFormat")
public class UnSignFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    /**
     * An instance field here, unlike the static activity in RejectFragment and SignedFragment.
     */
    FragmentActivity activity;
    ListView listView;
    DocumentAdapter adapter;
    private AQuery query;
    ArrayList<PDocument> documents;
    private TextView totalText;
    private CheckBox checkAllBox;
    AlertDialogHelper reasonDialog;
    AlertDialogHelper confirmDialog;
    CalculateTime calculateTime;
    private String cycle;
    /**
     * hasCheckedTasks refills this list and buildBatchSignJson serializes it, so a batch request
     * carries the selection taken when a button was last pressed.
     */
    ArrayList<Task> tasks;
    int unsignCount = 0;

    public UnSignFragment() {
        super();
    }

    /**
     * isConfirm is sent as the isAgree flag; the reply goes to SignResultCallback.
     */
    void sendBatchSign(boolean isConfirm, String reason) {
        WebServiceUtils.postSignedJson(activity,
                "BatchSign",
                buildBatchSignJson(isConfirm, reason), new SignResultCallback(
                        this));
    }

    /**
     * tasks is sent as it stands, so hasCheckedTasks must have filled it first; the signer is the
     * logged-in account.
     */
    private String buildBatchSignJson(boolean isAgree, String reason) {
        BatchSignInfo batchSign = new BatchSignInfo();
        batchSign.account = "YOUR_SERVICE_ACCOUNT";
        batchSign.password = "YOUR_SERVICE_PASSWORD";
        batchSign.platformID = "android";
        batchSign.remark = reason;
        batchSign.isAgree = isAgree;
        batchSign.signer = BaseApplication.loginUser.getAccount();

        batchSign.Tasks = tasks;
        Gson gson = new Gson();
        return gson.toJson(batchSign);
    }

    /**
     * The argument has no effect: the window always ends today and starts one calendar month
     * earlier, and cycle becomes 一月.
     */
    private void applyMonthRange(int unsignCount) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String endTime = df.format(new Date(System.currentTimeMillis()));
        calculateTime.setEndTime(endTime);
        cycle = "一月";
        calculateTime.setCycle(cycle);
        calculateTime.setStartTime(DateUtils.format(DateUtils.addMonths(
                Date.valueOf(calculateTime.getEndTime()), -1), "yyyy-MM-dd"));
    }

    void showTotalCount(int count) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("(共").append(count).append("条)");
        totalText.setText(buffer.toString());
    }

    /**
     * applyMonthRange runs on every build, so each refresh recomputes the window against the
     * current day.
     */
    private String buildSignHeadJson() {
        applyMonthRange(1);
        SignHeadInfo signHead = new SignHeadInfo();
        signHead.account = "YOUR_SERVICE_ACCOUNT";
        signHead.password = "YOUR_SERVICE_PASSWORD";
        signHead.platformID = "android";
        signHead.username = BaseApplication.loginUser.getAccount();
        signHead.status = String.valueOf(App.Status.UNEXECUTED.getIndex());
        signHead.startTime = calculateTime.getStartTime();
        signHead.endTime = calculateTime.getEndTime();
        signHead.systemnames = "eHR${Ehr3Sign${servicedesk${CESeHR3Sign${CESServiceDesk${CESeHR";
        Gson gson = new Gson();
        return gson.toJson(signHead);
    }

    /**
     * Rebuilds tasks from scratch, adding one Task holding only the task ID for each checked
     * document. For example, five documents with rows 1 and 4 checked give two tasks and true;
     * with none checked, tasks ends empty and the result is false.
     */
    private boolean hasCheckedTasks() {
        PDocument doc = null;
        tasks.clear();
        int len = documents.size();
        for (int i = 0; i < len; i++) {
            doc = documents.get(i);
            Task task = new Task();
            if (doc.getIschecked()) {
                task.TaskID = doc.p_tasksID;
                tasks.add(task);
            }
        }
        return tasks.size() > 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_unsign, container,
                false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Switches on resultCode, not requestCode, so any launched screen returning 99 triggers a
        // removal.
        switch (resultCode) {
            // a signed document is removed from the list
            case 99:
                // The extra holds a single task ID to match against p_tasksID.
                String tasksID = data.getStringExtra("signTaskIDs");
                int len = documents.size();
                // Scans from the end and stops at the first match, so at most one document is
                // removed even if IDs repeat.
                for (int i = len; i > 0; i--) {
                    if (tasksID.equals(documents.get(i - 1).p_tasksID)) {
                        documents.remove(i - 1);
                        break;
                    }
                }

                showTotalCount(documents.size());
                // Requires adapter to exist already, that is, a list reply must have arrived
                // before this result.
                adapter.notifyDataSetInvalidated();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        rootView = getView();
        // AQuery binds clicks by view ID; the select-all box, the agree button and the reject
        // button all route to onClick.
        query = new AQuery(rootView); //构造一个AQuery对象
        unsignCount = PreferenceAdapter.loadUnsignCount(activity);

        listView = (ListView) rootView.findViewById(R.id.new_sign_listview);
        checkAllBox = query.id(R.id.new_sign_checkbox_all_choose)
                .clicked(this).getCheckBox();
        totalText = (TextView) rootView.findViewById(R.id.new_sign_tv_total_bill);

        // Created before refreshList below, which clears documents straight away.
        documents = new ArrayList<PDocument>();
        calculateTime = new CalculateTime();
        tasks = new ArrayList<Task>();

        query.id(R.id.new_sign_agree_btn).clicked(this);
        query.id(R.id.new_sign_reject_btn).clicked(this);

        // Loads at once, unlike RejectFragment and SignedFragment, which do not call refreshList
        // themselves.
        refreshList();
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        int len = documents.size();
        switch (view.getId()) {
            // Copies the checkbox state onto every document. With an empty list nothing changes
            // and the adapter is not touched.
            case R.id.new_sign_checkbox_all_choose:
                if (len > 0) {
                    if (checkAllBox.isChecked()) {
                        for (i = 0; i < len; i++) {
                            documents.get(i).setIschecked(true);
                        }
                    } else {
                        for (i = 0; i < len; i++) {
                            documents.get(i).setIschecked(false);
                        }
                    }
                    adapter.notifyDataSetInvalidated();
                }
                break;
            // Both buttons open a dialog only if at least one row is checked; otherwise a toast is
            // shown.
            case R.id.new_sign_agree_btn:
                showAgreeDialog();
                break;
            case R.id.new_sign_reject_btn:
                showRefuseDialog();
                break;
            default:
                break;
        }
    }

    public void refreshList() {
        documents.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            totalText.setText("");
        }
        LayoutAnimationController anim = AnimationUtils.loadLayoutAnimation(activity, R.anim.navagation_gridview_anim);
        listView.setLayoutAnimation(anim);
        // Built before posting, so calculateTime and cycle describe the current day's window.
        String signHeadJson = buildSignHeadJson();
        WebServiceUtils.postSignedJson(activity,
                "GetUserSignHeadInformation", signHeadJson,
                new UnSignTasksCallback(this));
    }

    /**
     * hasCheckedTasks refills tasks as a side effect, fixing the selection at the moment of the
     * press; the dialog's input goes to AgreeReasonDialogListener.
     */
    public void showAgreeDialog() {

        boolean hasCheckTasks = hasCheckedTasks();
        if (hasCheckTasks) {
            reasonDialog = AlertDialogHelper.create(activity,
                    AlertDialogHelper.TYPE_INPUT);
            reasonDialog.setCallback(new AgreeReasonDialogListener(this));
            reasonDialog.setTitle(R.string.sign_reason_title_agree);
            reasonDialog.setMessage(R.string.sign_reason_agree);
            reasonDialog.show();
        } else {
            Toast.makeText(activity, R.string.sign_toast_no_data,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as showAgreeDialog, with the refuse title and message and a
     * RefuseReasonDialogListener.
     */
    public void showRefuseDialog() {
        boolean hasCheckTasks = hasCheckedTasks();
        if (hasCheckTasks) {
            reasonDialog = AlertDialogHelper.create(activity,
                    AlertDialogHelper.TYPE_INPUT);
            reasonDialog.setCallback(new RefuseReasonDialogListener(this));
            reasonDialog.setTitle(R.string.sign_reason_title_refuse);
            reasonDialog.setMessage(R.string.sign_reason_refuse);
            reasonDialog.show();
        } else {
            Toast.makeText(activity, R.string.sign_toast_no_data,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
