/*
 * Binds Subscribe records to rows with a checkbox, a name and a detail line. Each row gets a
 * SubscribeCheckListener that stores the user's tap as 1 or 0 in the record's subscribe field.
 * getView reads that field to set the checkbox when the row is drawn again.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.Subscribe;

import java.util.List;

public class SubscribeAdapter extends BaseAdapter {

	/**
	 * Also used by SubscribeCheckListener as its log tag.
	 */
	String TAG = "SubscibeFunctionAdapter";
	private Context context;
	protected List<Subscribe> subscribes;

	public SubscribeAdapter (Context ctx, List<Subscribe> data) {
		context = ctx;
	    this.subscribes = data;
	  }

	@Override
	public int getCount() {
		return subscribes.size() > 0 ? subscribes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return subscribes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_adapter, null);
		CheckBox cb_checkBox = (CheckBox)convertView.findViewById(R.id.subscribe_checkbox);
		TextView subscribe_bill_name = (TextView) convertView.findViewById(R.id.subscribe_bill_name);
		// In Android a TextView with marquee ellipsizing scrolls only while it is selected, so
		// both text views are marked selected here.
		subscribe_bill_name.setSelected(true);
		TextView subscribe_bill_detail = (TextView) convertView.findViewById(R.id.subscribe_bill_detail);
		subscribe_bill_detail.setSelected(true);
		
		Subscribe subscribe = subscribes.get(position);
		
		if(subscribe.name != null)
			subscribe_bill_name.setText(subscribe.name);
		// The detail line is filled only when des is non-null; otherwise it keeps the layout's
		// text.
		if(subscribe.des != null)
			subscribe_bill_detail.setText(subscribe.serviceName);//des换服务名
		
		// Set before setChecked; setChecked does not fire an OnClickListener, so only user taps
		// reach the listener.
		cb_checkBox.setOnClickListener(new SubscribeCheckListener(this, position));
		
		// Only 1 ticks and only 0 clears; any other value leaves the inflated layout's default
		// state.
		if(subscribes.get(position).subscribe == 1){
			cb_checkBox.setChecked(true); 
		}
		if(subscribes.get(position).subscribe == 0){
			cb_checkBox.setChecked(false); 
		}
		
		return convertView;	
	}
}
