/*
 * Shows ApplyItem rows whose layout depends on a document type, and lets a caller read an item and
 * then delete it. getItemDetailInfo and getItemReqNo both store their index in currentItemId, and
 * DeleteItemDetailInfo removes the item at that stored index. One of those getters must therefore
 * be called before a delete.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;

import java.io.Serializable;
import java.util.ArrayList;

public class ApplyAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater = null;
	private Context mContext;
	private ArrayList<ApplyItem> mDataList = null;
	private volatile int currentItemId = -1;
	private int docType = 0;

	/**
	 * Removes the item last fetched by getItemDetailInfo or getItemReqNo, then redraws; while the
	 * index is still the initial -1, ArrayList.remove throws.
	 */
	public void DeleteItemDetailInfo() {
		mDataList.remove(currentItemId);
		notifyDataSetChanged();
	}

	public ApplyAdapter(Context context, ArrayList<ApplyItem> list) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mDataList = list;
	}

	/**
	 * Keeps a shallow copy, so later changes to the caller's list do not show here. A null list is
	 * ignored, and the previous data and docType stay.
	 */
	public void setmDataList(ArrayList<ApplyItem> mDataList, int docType) {
		if (mDataList != null) {
			this.mDataList = (ArrayList<ApplyItem>) mDataList.clone();
			this.docType = docType;
			this.notifyDataSetChanged();
		}
	}

	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	public Object getItem(int position) {
		return mDataList == null ? null : mDataList.get(position);
	}

	public Serializable getItemDetailInfo(int currentItem) {
		this.currentItemId = currentItem;
		return mDataList.get(currentItemId).detailInfo;
	}

	public String getItemReqNo(int currentItem) {
		this.currentItemId = currentItem;
		return mDataList.get(currentItemId).reqNo;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.search_apply_adapter, null);
		}
		AQuery aq = new AQuery(convertView);
		aq.id(R.id.search_apply_adapter_title).text(
				mDataList.get(position).title);
		// Type 3 shows the detail info as the abnormality reason and hides the signer/status row;
		// other types show request number, signer and status. Visibility is set in both branches
		// because rows are recycled.
		if (docType != 3) {		    
		     aq.id(R.id.search_apply_adapter_billName).text(
					"单号:" + mDataList.get(position).reqNo);
		     aq.id(R.id.search_apply_adapter_signerandstate_ll).visibility(View.VISIBLE);
		     aq.id(R.id.search_apply_adapter_signName_value).text(
					mDataList.get(position).signName);
		     aq.id(R.id.search_apply_adapter_status_value).text(
					mDataList.get(position).status);
		} else {		
			aq.id(R.id.search_apply_adapter_billName).text(
					"异常原因:" + mDataList.get(position).detailInfo);
			aq.id(R.id.search_apply_adapter_signerandstate_ll).visibility(View.GONE);
		}
		return convertView;
	}
}
