/*
 * Builds a list dialog holding five sample notices shown through NoticeAdapter and stores it on
 * the activity; ListItemClickListener handles taps on rows, and a touch outside the dialog cancels
 * it.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

import com.zentaria.ehelper.adapter.NoticeAdapter;
import com.zentaria.ehelper.model.NoticeInfo;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.util.ArrayList;

class ListDialogClickListener implements View.OnClickListener {

	final TestDialogActivity activity;
	
	ListDialogClickListener(TestDialogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// list dialog type
		activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_LIST);
		ArrayList<NoticeInfo> noticeInfoList = new ArrayList<NoticeInfo>();
		// Five entries, titled with the index 0 to 4 appended, all with the same editor and an
		// empty modify date.
		for (int i = 0; i < 5; i++) {
			NoticeInfo noticeInfo = new NoticeInfo();
			noticeInfo.setPushTitle("选择标题" + i);
			noticeInfo.setModifyBy("TestUser");
			noticeInfo.setModifyDT("");
			noticeInfoList.add(noticeInfo);
		}
		NoticeAdapter adapter = new NoticeAdapter(activity.context, noticeInfoList);
		
		activity.dialog.setListAdapter(adapter);
		activity.dialog.setOnItemClickListener(new ListItemClickListener(this));
		activity.dialog.setCanceledOnTouchOutside(true);
		activity.dialog.show();
	}

}
