/*
 * Lists documents waiting for this user's signature and lets the user approve or refuse the ticked
 * ones in one batch. onCreate reads the status from the intent and calls loadSignList.
 * loadSignList resets documents, tasks and calculateTime, derives a date window through
 * setQueryCycle and applyCycleStartTime, and posts GetUserSignHeadInformation with
 * SignListCallback as its callback. The agree and refuse buttons first run collectCheckedTasks to
 * fill tasks from the ticked documents, then open a reason dialog; batchSign serialises that
 * shared tasks list and posts BatchSign with SignListResultCallback as its callback. A detail
 * screen opened from a row reports back through onActivityResult, which drops the signed row.
 */
package com.zentaria.ehelper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.CheckableDocumentAdapter;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.model.CalculateTime;
import com.zentaria.ehelper.model.PDocument;
import com.zentaria.ehelper.model.request.BatchSignInfo;
import com.zentaria.ehelper.model.request.SignHeadInfo;
import com.zentaria.ehelper.model.request.Task;
import com.zentaria.ehelper.views.BottomBar;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.DateUtils;
import com.google.gson.Gson;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

@SuppressLint({ "ShowToast", "DefaultLocale", "ResourceAsColor" })
public class SignListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	CheckableDocumentAdapter signAdapter;
	ListView listView;
	//row data list 
	ArrayList<PDocument> documents;
	// Task IDs of the ticked documents. collectCheckedTasks fills this list and buildBatchSignJson
	// reads it, so the two must run in that order.
	private ArrayList<Task> tasks;
	// Status from the intent, 1 when absent. It picks the query cycle, goes into the list request
	// and is passed on to the detail screen.
	private int status;
	// real start time and end time
	CalculateTime calculateTime;
	private AQuery aQuery;
	private CheckBox allChooseBox;
	private TextView totalBillText;
	// Period label or day count. It keeps its value between refreshes because loadSignList does
	// not reset it.
	private String cycle = "";
	int unsignCount = 0;	// how many unsigned tasks
	AlertDialogHelper dialog,  progressDialog;
	
	
	Context context;
	
    /**
     * @Title: setTotalCount
     * @Description: set total count of listed tasks
     * @param totalCount    number
     */
	void setTotalCount(int totalCount) {
		// Shows the count as "(共N条)"; for example, 12 documents give "(共12条)".
		StringBuffer totalText = new StringBuffer();
		totalText.append("(");
		totalText.append("共");
		totalText.append(totalCount);
		totalText.append("条");
		totalText.append(")");
		totalText.toString();
		totalBillText.setText(totalText);
	}
		
	
	 // Steps back from the end date, so calculateTime must already hold an end date in the
	 // yyyy-MM-dd form that java.sql.Date.valueOf parses. The week label goes back 6 days and a
	 // numeric cycle goes back n−1 days, so both windows include the end day: "7" gives diffDays 7
	 // and addDays(end, -6), seven days in all. The month, half-year and year labels go back 1, 6
	 // and 12 months.
	 private void applyCycleStartTime(String cycle) {
		 if(cycle.equals("一周")) {
					calculateTime.setStartTime(DateUtils.format(DateUtils
							.addDays(Date.valueOf(calculateTime.getEndTime()), -6), "yyyy-MM-dd"));
		 } else if(cycle.equals("一月")) {
					calculateTime.setStartTime(DateUtils.format(DateUtils
							.addMonths(Date.valueOf(calculateTime.getEndTime()), -1), "yyyy-MM-dd"));
		 }	else if(cycle.equals("一年")) {
					calculateTime.setStartTime(DateUtils.format(DateUtils
							.addMonths(Date.valueOf(calculateTime.getEndTime()), -12), "yyyy-MM-dd"));
		}	else if(cycle.equals("半年")) {
					calculateTime.setStartTime(DateUtils.format(DateUtils
							.addMonths(Date.valueOf(calculateTime.getEndTime()), -6), "yyyy-MM-dd"));
		} else {
			// An empty cycle leaves diffDays at 0, which puts the start one day after the end.
			// setQueryCycle swaps empty for the week label before calling here. Any text that is
			// neither a label nor an integer makes Integer.parseInt throw NumberFormatException.
			int diffDays = 0;
			if (!cycle.equals("")) {
				diffDays = Integer.parseInt(cycle);
			}
			calculateTime.setStartTime(DateUtils.format(DateUtils
					.addDays(Date.valueOf(calculateTime.getEndTime()),
							-diffDays + 1), "yyyy-MM-dd"));
		}
	 }
	
    /**
     * @Title: batchSign
     * @Description: request webService to sign selected tasks
     * @param isAgree    approve or reject the sign
     * @param reason    approve or reject reason
     */
	final void batchSign(boolean isAgree, String reason) {
		// Sends whatever is in tasks, so collectCheckedTasks must have filled it first. The reply
		// goes to SignListResultCallback.
		WebServiceUtils.postSignedJson(SignListActivity.this, "BatchSign",
				buildBatchSignJson(isAgree, reason),
				new SignListResultCallback(SignListActivity.this));
	}
	
	/**
	 * break up data into json format
	 * @param isAgree: approve or reject the sign
	 * @param reason: approve or reject reason
	 * @return json: the data to sign
	 */

	private String buildBatchSignJson(boolean isAgree, String reason) {
		LogMessage("taskList=" + tasks.size());
		BatchSignInfo batchSignInfo = new BatchSignInfo();
		batchSignInfo.account = "YOUR_ACCOUNT";
		batchSignInfo.password = "YOUR_PASSWORD";
		batchSignInfo.platformID = "android";

		batchSignInfo.remark = reason;
		batchSignInfo.isAgree = isAgree;
		batchSignInfo.signer = BaseApplication.loginUser.getAccount();
		// The list itself is attached, so Gson serialises whatever tasks holds at this moment.
		batchSignInfo.Tasks = tasks;
		String json = new Gson().toJson(batchSignInfo);	//json: the data to sign

		// keep the password out of the log
		LogMessage("bulidBatchSignJson :" + json.replace(batchSignInfo.password, "***"));
		return json;
	}
	
  
	// Wires the header and bottom bars to this activity's onClick, where their buttons are told
	// apart by view ID. The left bottom button is refuse and the right one is agree. Row taps
	// reach onItemClick through the AQuery itemClicked binding.
	private void initViews() {	
		HeadBar mHeadBar = (HeadBar) findViewById(R.id.sign_headBar);
		mHeadBar.setTitle(R.string.headbar_title_sign);
		mHeadBar.setRefreshButton(true, SignListActivity.this);
		mHeadBar.setHomeButton(true, SignListActivity.this);
		mHeadBar.setBackButton(true, this);
		
		BottomBar aBottomBar = (BottomBar) findViewById(R.id.sign_layout_buttom);
		aBottomBar.setLeftButton(true, SignListActivity.this);
		aBottomBar.setRightButton(true, SignListActivity.this);
		aBottomBar.setCenterButton(false, SignListActivity.this);

		aBottomBar.setLeftBtnIcon(getResources().getDrawable(
				R.drawable.signlist_refuse_51x51));
		aBottomBar.setRightBtnIcon(getResources().getDrawable(
				R.drawable.signlist_agree_51x51));
		aBottomBar.setLeftBtnText(getResources().getString(
				R.string.sign_list_refuse_btn));
		aBottomBar.setRightBtnText(getResources().getString(
				R.string.sign_list_agree_btn));
		
		aQuery.id(R.id.sign_tv_all_name).text(R.string.subscribe_all_choose_txt);
        aQuery.id(R.id.sign_listview);
		listView = (ListView) findViewById(R.id.sign_listview);		
		aQuery.id(R.id.sign_listview).itemClicked(this);
		
		// Clicks on the all-choose box go to onClick, which reads the box's checked state after
		// the click has changed it.
		allChooseBox = aQuery.id(R.id.sign_checkbox_all_choose).clicked(this).getCheckBox();
		totalBillText = (TextView) findViewById(R.id.sign_tv_total_bill);		
	}
	
 
	// Sets today as the end date, picks the cycle for the status, then derives the start date from
	// it. Status 1 always uses one month. Statuses 3 and 5 read the period saved for this user
	// under the refuse and always-sign keys. Other statuses leave cycle as it was, empty on the first
	// load.
	private void setQueryCycle(int status) {
			// The end date is today, in the same yyyy-MM-dd form that applyCycleStartTime parses
			// back.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			calculateTime.setEndTime(sdf.format(new Date(System.currentTimeMillis())));
			
			String username = BaseApplication.loginUser.getAccount();
			switch (status) {
			case 1:
					cycle = "一月";
					break;
			case 3:
						cycle = PreferenceAdapter.loadSignTime(context, username, "refuseSign");
						
						break;
			case 5:
						cycle = PreferenceAdapter.loadSignTime(context, username, "alwaySign");
						break;
			default:
						break;
			}
			// When no period is saved, or on a first load with any other status, the window falls
			// back to one week.
			if("".equals(cycle)) {
				cycle = "一周";
			}
			applyCycleStartTime(cycle);
			
			calculateTime.setCycle(cycle);
			LogMessage("query time: " + calculateTime.toString());
			
		}

	/**
	 * @function collect the checked documents into the task list
	 * @return whether any task is checked
	 */
    private boolean collectCheckedTasks() {
    	// 检查哪些签核是重点标记
		int docCount = documents.size();
		//重新打包并传入后台签核
		tasks.clear();
			// Only the task ID of each ticked document is sent. tasks was cleared just above, so
			// repeated presses never pile up old IDs.
			for(int i=0; i<docCount ; i++) {
				PDocument aDoc = documents.get(i);
				Task aTask = new Task();
				if(aDoc.getIschecked()) {
					aTask.TaskID = aDoc.p_tasksID;
					tasks.add(aTask);
				}	
			}	
	// Returns false when nothing is ticked or documents is empty; onClick then shows a toast
	// instead of the reason dialog.
	return tasks.size() > 0;
 }
	
	
	/**
	 * @function build the request for the sign list
	 * @return the query data in JSON format
	 */
	private String buildSignHeadJson() {
		// Must run first, because it fills calculateTime and the start and end dates are copied
		// from there below.
		setQueryCycle(status);
		SignHeadInfo signHeadInfo = new SignHeadInfo();
		signHeadInfo.account = "YOUR_ACCOUNT";
		signHeadInfo.password = "YOUR_PASSWORD";
		signHeadInfo.platformID = "android";
		signHeadInfo.username = BaseApplication.loginUser.getAccount();
		signHeadInfo.status = String.valueOf(status);
		signHeadInfo.startTime = calculateTime.getStartTime();
		signHeadInfo.endTime = calculateTime.getEndTime();
		// A fixed list of system names, sent in the request exactly as written.
		signHeadInfo.systemnames = "eHR${Ehr3Sign${servicedesk${CESeHR3Sign${CESServiceDesk${CESeHR";


		return new Gson().toJson(signHeadInfo);
	}

	// Replaces the document, task and time holders with new empty ones before building the
	// request, because buildSignHeadJson writes into calculateTime. The date window is recomputed
	// on every call, so a refresh always ends today.
	public void loadSignList() {
		documents = new ArrayList<PDocument>();
		calculateTime = new CalculateTime();
		tasks = new ArrayList<Task>();
		WebServiceUtils.postSignedJson(context,
				"GetUserSignHeadInformation", buildSignHeadJson(),
				new SignListCallback(SignListActivity.this));
	}

	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Result code 99 from the detail screen carries the signed task ID under "signTaskIDs";
		// other result codes change nothing here.
		switch(resultCode) {
		case 99:
			String signedTaskId = data.getStringExtra("signTaskIDs");
			int signCount = documents.size();
			// Scans from the end and removes only the first match it meets, then refreshes the
			// count and the list.
			for(int j=signCount; j>0; j--) {
				if(signedTaskId.equals(documents.get(j-1).p_tasksID)) {
					documents.remove(j-1);
					break;
				}
			}
			setTotalCount(documents.size());
			signAdapter.notifyDataSetInvalidated();
			break;
		default:
		   break;
		}
			
		super.onActivityResult(requestCode, resultCode, data);
	}



	@Override
	public void onClick(View v) {
		// Read before the switch, so documents must exist; loadSignList creates it in onCreate.
		int total = this.documents.size();
		switch(v.getId()) {
			// basic widgets
			case R.id.sign_checkbox_all_choose:
					// With no rows, ticking the all box changes nothing in the list.
					if (total > 0) {
						if (allChooseBox.isChecked()) {
							for (int j = 0; j < total; j++) {
								documents.get( j).setIschecked( true);
							}
						} else {
							for (int j = 0; j < total; j++) {
								documents.get( j).setIschecked(false);
							}
						}
						signAdapter.notifyDataSetInvalidated();
					}
				break;
			
			// head bar
			
			case R.id.head_refresh_imgbtn:
				// loadSignList replaces tasks as well. The all box is unticked so that it does not
				// show a state the new rows lack.
				tasks.clear();
				allChooseBox.setChecked(false);
				loadSignList();
				break;
			
			case R.id.head_back_imgbtn:
				  finish();
				  break;
			case R.id.head_home_imgbtn:
				   startActivity(new Intent(this, HomeActivity.class));		
				   finish();
				   break;
				// button bar
			case R.id.bottom_left_btn:
				// tasks is filled here, before the reason dialog opens, and RefuseConfirmListener
				// receives what the user types.
				if(collectCheckedTasks()) {
					dialog = AlertDialogHelper.create(this, AlertDialogHelper.TYPE_INPUT);
					dialog.setCallback(new RefuseConfirmListener(this));		
					dialog.setTitle(R.string.sign_reason_title_refuse);
					dialog.setMessage(R.string.sign_reason_refuse);
					dialog.show();
				}else {
					Toast.makeText(this, R.string.sign_toast_no_data, Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.bottom_right_btn:
				// The same flow as refuse, except that AgreeConfirmListener receives the reason.
				if(collectCheckedTasks()) {
					dialog = AlertDialogHelper.create(this, AlertDialogHelper.TYPE_INPUT);
					dialog.setCallback(new AgreeConfirmListener(this));		
					dialog.setTitle(R.string.sign_reason_title_agree);
					dialog.setMessage(R.string.sign_reason_agree);
					dialog.show();
				}else {
					Toast.makeText(this, R.string.sign_toast_no_data, Toast.LENGTH_SHORT).show();
				}
				break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogMessage("SignListActivity onCreate");
		context = SignListActivity.this;
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.sign_list);
		aQuery = new AQuery(this);
		// When the caller sends no status, 1 is used, which queries one month.
		status = getIntent().getIntExtra("status", 1);//用于上一个Activity传来的参数
		unsignCount = PreferenceAdapter.loadUnsignCount(context);
		
		super.initLoginUser();
		
		// loadSignList runs before initViews, so building the request uses no view.
		loadSignList();
		
		initViews();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes documents directly. The request code is 100, but onActivityResult acts
		// only on result code 99.
		Intent intent = new Intent(SignListActivity.this, DetailActivity.class);
		intent.putExtra("status", status);
		intent.putExtra("signtaskID", documents.get(position).p_tasksID);
		startActivityForResult(intent, 100);
	}


	@Override
	protected String getLogTag() {
		return "SignListActivity";
	}
}
