/*
 * Shows the user's subscription items, lets the user tick or untick them and sends back only the
 * ones that changed. onCreate builds the views and empty lists in initViews, then loadSubscribes
 * posts GetSubscribeInfo with SubscribeListCallback as its callback. applyFilter copies matching
 * items from allSubscribes into visibleSubscribes and binds a new SubscribeAdapter. The left
 * bottom button opens a wheel picker over options, and the picked value goes to
 * SubscribeRefreshTask. The right button compares each visible item's subscribe flag with
 * originalSubscribe and posts the differences as UpdateSubscribeInfo.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.SubscribeAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.model.Subscribe;
import com.zentaria.ehelper.model.UpdataSubscribe;
import com.zentaria.ehelper.model.request.Info;
import com.zentaria.ehelper.model.request.UpdateSubInfo;
import com.zentaria.ehelper.views.BottomBar;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.wheel.WheelPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeActivity extends BaseActivity  implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	Context context = this;
	AlertDialogHelper dialog;
	ArrayList<String> options;
	
	// all subscribe tasks
	ArrayList<Subscribe> allSubscribes;	
	ArrayList<Subscribe> visibleSubscribes;// attention and choosed system task	
	/**
	 * Rebuilt on each save and read by buildUpdateSubscribeJson, so the save button must fill it
	 * before that method runs.
	 */
	ArrayList<UpdataSubscribe> updates;
	
	SubscribeAdapter subscribeAdapter;
	
	// all systems
	String allSystemsLabel = "所有系统";
		
	private ListView listView;
	private CheckBox allChooseBox;
	private TextView totalBillText;
	
	private Gson gson = new Gson();
	
	private void initViews() {
		HeadBar mHeadBar = (HeadBar) findViewById(R.id.subscribe_headBar);
		mHeadBar.setTitle(R.string.subscribe_title);
		mHeadBar.setRefreshButton(true, this);
		mHeadBar.setHomeButton(true, this);
		mHeadBar.setBackButton(true, this);

		BottomBar aBottomBar = (BottomBar) findViewById(R.id.subscribe_layout_buttom);
		aBottomBar.setLeftButton(true,this);
		aBottomBar.setRightButton(true,this);
		aBottomBar.setCenterButton(false, null);

		aBottomBar.setLeftBtnIcon(getResources().getDrawable(R.drawable.system_choose_51x51));
		aBottomBar.setRightBtnIcon(getResources().getDrawable(R.drawable.subscribe_save_51x51));
		aBottomBar.setLeftBtnText(getResources().getString(R.string.subscribe_system_choose_txt));
		aBottomBar.setRightBtnText(getResources().getString(R.string.subscribe_save_txt));
				
		totalBillText = (TextView) findViewById(R.id.subscribe_tv_total_bill);
		visibleSubscribes = new ArrayList<Subscribe>();
		updates = new ArrayList<UpdataSubscribe>();
		
		allSubscribes = new ArrayList<Subscribe>();
		listView = (ListView) findViewById(R.id.subscribe_listview);
		listView.setOnItemClickListener(this);
		allChooseBox = 	(CheckBox) findViewById(R.id.subscribe_checkbox_all_choose);	
		
		allChooseBox.setOnClickListener(this);
	}
	
	private void setTotalCount(int totalCount) {
		StringBuffer totalText = new StringBuffer();
		totalText.append("(");
		totalText.append("共");
		totalText.append(totalCount);
		totalText.append("条");
		totalText.append(")");
		totalText.toString();
		totalBillText.setText(totalText);
	}
	
	private void loadSubscribes() {
		WebServiceUtils.postSignedJson(SubscribeActivity.this,
				"GetSubscribeInfo", buildGetSubscribeJson(),
				new SubscribeListCallback(SubscribeActivity.this));
	}
	
	private void saveSubscribes() {
		WebServiceUtils.postSignedJson(SubscribeActivity.this,
				"UpdateSubscribeInfo", buildUpdateSubscribeJson(),
				new SubscribeSubmitCallback(SubscribeActivity.this));

	}
	/**
	 * Returns an empty string if JSONObject.put throws, and loadSubscribes still posts that empty
	 * body.
	 */
	private String buildGetSubscribeJson() {
		JSONObject jsonObject = new JSONObject();	
		try {
			jsonObject.put("empID", BaseApplication.loginUser.getAccount());
			jsonObject.put("platformID", "android");
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
		return jsonObject.toString();
	}
	
	/**
	 * Needs updates already filled by the save branch of onClick. The list is wrapped as Info.item
	 * inside UpdateSubInfo.
	 */
	private String buildUpdateSubscribeJson() {
		LogMessage("chooseArray== " + updates.size());
		UpdateSubInfo updateSubInfo = new UpdateSubInfo();

		Info updateInfo = new Info();
		updateInfo.item = updates;
		updateSubInfo.empID = BaseApplication.loginUser.getAccount();
		updateSubInfo.platformID = "android";
		updateSubInfo.Info = updateInfo;
		String jsonupdate = gson.toJson(updateSubInfo);

		LogMessage("bulidJson = " + jsonupdate);
		return jsonupdate;
	
	}

	
	/**
	 * @Title: applyFilter
	 * @Description: choose items (systems) to be displayed based on the selected system
	 */
	final void applyFilter() {
		visibleSubscribes.clear();
		LogMessage("invariantArray==" + allSubscribes.size());
		for (int i = 0; i < allSubscribes.size(); i++) {
			String serviceName = allSubscribes.get(i).serviceName;
			LogMessage("serviceName==" + serviceName);
			// Keeps an item when its service name equals the label, or when the label is the
			// all-systems text, in which case every item is kept.
			if (allSystemsLabel.equals(serviceName)) {
				visibleSubscribes.add(allSubscribes.get(i));
			} else if (allSystemsLabel.equals("所有系统")) {
				visibleSubscribes.add(allSubscribes.get(i));
			}
		}
		LogMessage("changeArray==" + visibleSubscribes.size());
		// A new adapter is made on every call, so subscribeAdapter always points at the list now
		// shown.
		subscribeAdapter = new SubscribeAdapter(context, visibleSubscribes);
		listView.setAdapter(subscribeAdapter);
		setTotalCount(visibleSubscribes.size());
	}
	
	
	/**
	 * Only the rows shown under the current filter are ticked or unticked. Before the list has
	 * arrived there is no adapter and no row.
	 */
	private void toggleAllSubscribes() {

		int total = visibleSubscribes.size();
		if(allChooseBox.isChecked()) {
			for(int j=0; j<total; j++) {				
				visibleSubscribes.get(j).subscribe = 1;
			}
		}else {
			for(int j=0; j<total; j++) {				
				visibleSubscribes.get(j).subscribe = 0;
			}
		}
		if (subscribeAdapter != null) {
			subscribeAdapter.notifyDataSetInvalidated();
		}
	}

	

	/**
	 * Each call makes a new wheel over options, and the dialog passes the choice to
	 * SubscribeRefreshTask.
	 */
	private void showSystemChooser() {
		WheelPickerView aWheelView = new WheelPickerView(context);
		aWheelView.setItems(options);
		aWheelView.setTextSize(20);	
		dialog = AlertDialogHelper.create(context, aWheelView);
		dialog.setCallback(new SubscribeRefreshTask(SubscribeActivity.this));
		dialog.show();	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_refresh_imgbtn:
				loadSubscribes();
			break;	
		case R.id.head_home_imgbtn:
				startActivity(new Intent(context, HomeActivity.class));
				finish();
			break;
		case R.id.head_back_imgbtn:
				finish();
			break;
		case R.id.bottom_left_btn:
				showSystemChooser();				
			break;
		case R.id.bottom_right_btn:
				updates.clear();//每次都重新从0下标开始记录更改
				// Only items visible under the current filter are compared. For example, if
				// visible row 2 was 0 and is now 1, it gives an entry with order 2 and subscribe
				// 1.
				for (int i = 0; i < visibleSubscribes.size(); i++) {
					if (visibleSubscribes.get(i).originalSubscribe != visibleSubscribes
							.get( i).subscribe) {
						UpdataSubscribe aUpdateSub = new UpdataSubscribe();
						aUpdateSub.id = visibleSubscribes
								.get(i).id;
						// order is the position in the filtered list, not in allSubscribes.
						aUpdateSub.order = i;
						aUpdateSub.subscribe = visibleSubscribes
								.get( i).subscribe;	
						
						updates.add(aUpdateSub);
					}
				}
				LogMessage("chooseArray==" + this.updates.size());
				// When nothing changed, no request is made and only a toast appears.
				if(this.updates.size()>0){
					saveSubscribes();
				}else{	
				Toast.makeText(SubscribeActivity.this,getResources()
                    .getString(R.string.subscribe_update_choose_txt), Toast.LENGTH_LONG).show();
				}
			break;
		case R.id.subscribe_checkbox_all_choose:
				toggleAllSubscribes();
			break;
		}
	}
	
	@Override
	protected String getLogTag() {
		return "SubscribeActivity";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.subscribe);
		LogMessage("SubscribeActivity--->onCreate()...");
		super.initLoginUser();
		initViews();
		// initViews must run first, because it creates the lists that the reply and the filter
		// fill.
		loadSubscribes();
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		CheckBox aCheckBox = (CheckBox) view.findViewById(R.id.subscribe_checkbox);
		// Flips 1 to 0 and 0 to 1 and updates the tapped row's box at once. Any other value is
		// left as it is, but the list is still redrawn.
		if(visibleSubscribes.get(position).subscribe==1 ){
			aCheckBox.setChecked(false);
			visibleSubscribes.get(position).subscribe=0;
		}else if(visibleSubscribes.get(position).subscribe==0){
			aCheckBox.setChecked(true);
			visibleSubscribes.get(position).subscribe=1;
		}
		subscribeAdapter.notifyDataSetInvalidated();		
	}

}
