/*
 * Shows ProductLineInfo rows with a name, a target, an actual value colored by status, and an
 * efficiency. The type string given at construction picks the first column: "time" shows
 * getBuildName, and any other value shows getTimeWithIn. Both arrayList and type must be non-null,
 * since getCount reads the size and getView calls type.equals without checks.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.database.ProductLineInfo;

import java.util.List;

public class ProductLineAdapter extends BaseAdapter {
	
	private Context context;
	private List<ProductLineInfo> arrayList;
	private String type = "";
	
	public ProductLineAdapter(Context context, List<ProductLineInfo> arrayList, String type) {
		super();
		this.context = context;
		this.arrayList = arrayList;
		this.type = type;
	}
	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on each call instead of reusing convertView.
		View v = LayoutInflater.from(context).inflate(R.layout.efox_uph_adapter, null);
		TextView efox_adapter_name_tv = (TextView)v.findViewById(R.id.efox_adapter_name_tv);
		if(type.equals("time")) efox_adapter_name_tv.setText(arrayList.get(position).getBuildName());
		else efox_adapter_name_tv.setText(arrayList.get(position).getTimeWithIn());
			
		TextView efox_adapter_hople_tv = (TextView)v.findViewById(R.id.efox_adapter_hople_tv);
		efox_adapter_hople_tv.setText(arrayList.get(position).getTarget()+"");
		TextView efox_adapter_reality_tv = (TextView)v.findViewById(R.id.efox_adapter_reality_tv);
		try {
			// Status is parsed from text: "1" gives green, "0" yellow and "-1" red. Any other
			// number, or text that does not parse, leaves the background as inflated, because the
			// exception is swallowed.
			switch (Integer.parseInt(arrayList.get(position).getStatus())) {
			case 1:
				efox_adapter_reality_tv.setBackgroundColor(Color.GREEN);
				break;
			case 0:
				efox_adapter_reality_tv.setBackgroundColor(Color.YELLOW);
				break;
			case -1:
				efox_adapter_reality_tv.setBackgroundColor(Color.RED);
				break;
			
			}
		} catch (Exception e) {
		}
		// Target and fact become text by concatenation with "", so 120 shows "120".
		efox_adapter_reality_tv.setText(arrayList.get(position).getFact()+"");
		TextView efox_adapter_efficiency_tv = (TextView)v.findViewById(R.id.efox_adapter_efficiency_tv);
		efox_adapter_efficiency_tv.setText(arrayList.get(position).getEfficiency());
		return v;
	}

}
