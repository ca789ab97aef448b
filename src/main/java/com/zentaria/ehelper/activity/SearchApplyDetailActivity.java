/*
 * Shows one application's detail and lets the user delete it. onCreate reads docType and the
 * serialized detail from the intent, ApplyViewFactory turns them into a view that is added to the
 * body layout, and then the bars are set up. The bottom center button opens a confirm dialog whose
 * listener is given this activity. deleteApplication posts the view's document number to one of
 * two operations depending on docType. Back returns RESULT_CANCELED to the caller.
 */
package com.zentaria.ehelper.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.ApplyViewFactory;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.views.BottomBar;
import com.zentaria.ehelper.views.DocNumProvider;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.io.Serializable;

@SuppressLint("DefaultLocale")
public class SearchApplyDetailActivity extends BaseActivity implements View.OnClickListener
{	
	Context context = this;
	private AQuery queryView;
	
	private HeadBar headBar;
	private BottomBar bottomBar;

	private int docType;
	/**
	 * Read from the "detialInfo" extra, the same key SearchApplyActivity writes.
	 */
	private  Serializable detailInfo;
	/**
	 * Cast to View in addDetailView, so the factory must return a View. Its getDocNum result
	 * becomes the delete request body.
	 */
	private DocNumProvider detailView;

	AlertDialogHelper dialog;

	/************************ 进入界面初始加载数据、视图区域 ************************/
	
	@Override
	protected String getLogTag() {
		return "SearchApplyDetailActivity";
	}
	
	private void loadIntentData()
	{
		docType = getIntent().getIntExtra("docType", 0);
		detailInfo = getIntent().getSerializableExtra("detialInfo");
		
		detailView = ApplyViewFactory.createApplyDetailView(this,docType,detailInfo);
		
	}
	
	private void initViews()
	{
		initHeadBar();
		addDetailView();
		initBottomBar();
	}
	
	private void initBottomBar()
	{
		bottomBar = (BottomBar) findViewById(R.id.apply_detail_bottomBar);
		// Only the center button is active, and it serves as the delete button.
		bottomBar.setLeftButton(false, null);
		bottomBar.setRightButton(false, null);
		bottomBar.setCenterButton(true, this);
		bottomBar.setCenterBtnText(R.string.search_apply_detail_delete_btn);
	}
	
	private void addDetailView()
	{
		RelativeLayout bodyLayout =(RelativeLayout)findViewById(R.id.apply_detail_body);
		bodyLayout.addView((View)detailView,RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
	}
	
	private void initHeadBar() 
	{
		headBar = (HeadBar) findViewById(R.id.apply_detail_headBar);
		headBar.setTitle(R.string.search_apply_detail_title);
		headBar.setRefreshButton(false, null);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(false, null);
	}
	
	/************************ 加载订单详情数据、视图区域 ************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.apply_detail_main);
		
		queryView = new AQuery(this);

		// loadIntentData must come first, because addDetailView adds the detailView it creates.
		loadIntentData();
		initViews();
	}
	
	/************************ 取消一张申请具体操作 ************************/
	
	final void deleteApplication()
	{
		// docType 3 posts to DeleteAbnormityApplication and every other type posts to
		// DoRequestEHRActions. In both cases getDocNum supplies the whole body, passed unchanged.
		if(docType != 3)
		{
			WebServiceUtils.postSignedJson(context, "DoRequestEHRActions", detailView.getDocNum(),new DeleteApplyCallback(this));
		}
		else
		{
			WebServiceUtils.postSignedJson(context, "DeleteAbnormityApplication", detailView.getDocNum(),new DeleteResultCallback(this));
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.head_back_imgbtn:
			// A cancelled result makes SearchApplyActivity keep the item's detail, because it
			// removes it only on RESULT_OK.
			setResult(Activity.RESULT_CANCELED);
			finish();
			break;
		case R.id.bottom_center_btn: //删除申请按钮
		{
			dialog = AlertDialogHelper.create(context,AlertDialogHelper.TYPE_CONFIRM);
								
			dialog.setTitle(R.string.search_apply_detail_notify_dlg_delete_title);
			dialog.setMessage(R.string.search_apply_detail_notify_dlg_delete_msg);
			
			// Deletion waits for the confirm dialog's listener, which receives this activity.
			dialog.setCallback(new DeleteConfirmListener(SearchApplyDetailActivity.this));
			dialog.show();
			break;
		}
		default:
			break;
		}
	}

}
