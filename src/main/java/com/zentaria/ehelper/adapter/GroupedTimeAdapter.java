/*
 * Turns a flat list of RequestParams into an expandable list grouped by getSecond(). The
 * constructor calls buildGroups, which fills groupTitles and childGroups, and every getter reads
 * those two lists. A group header shows its title, its child count and an expand or collapse icon.
 * A child row fills its linename, starttime, endtime, duration and memo views from getFirst,
 * getThird, getFourth, getCount and getLast. If dataList changes later, buildGroups must run again
 * before notifyDataSetChanged, or the groups keep their old contents.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class GroupedTimeAdapter extends BaseExpandableListAdapter {

    List<List<RequestParams>> childGroups; 
    private List<String> groupTitles;
    private List<RequestParams> dataList;
    private LayoutInflater inflater;
    private AQuery query;
    
    public GroupedTimeAdapter(Context context,List<RequestParams> list) {
    	this.dataList = list;
		inflater = LayoutInflater.from(context);
		// One AQuery built on the context serves all child rows, and query.id(View) points it at
		// each target view in turn.
		query = new AQuery(context);
		buildGroups();
	}
    
    // Groups the items by getSecond(), keeping the order in which the titles first appear
    public void buildGroups() {
	    groupTitles = new ArrayList<String>();
	    for (RequestParams data : dataList) {
	    	// Example: items with seconds A, B, A give titles [A, B] and groups [[first, third],
	    	// [second]]. Each title scans the whole dataList, so the work grows with titles times
	    	// items.
	    	if (!groupTitles.contains(data.getSecond()))
	    		groupTitles.add(data.getSecond());
	    }
	    
	    childGroups = new ArrayList<List<RequestParams>>();
	    for (String title : groupTitles) {
	    	List<RequestParams> list = new ArrayList<RequestParams>();
	    	for (RequestParams data : dataList) {
	    		// The title comes from getSecond(), so every item needs a non-null getSecond() for
	    		// this equals call.
	    		if (title.equals(data.getSecond()))
	    			list.add(data);
	    	}
	    	childGroups.add(list);
	    }
	}

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childGroups.get(groupPosition).get(childPosition);
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Builds a fresh view on every call and ignores convertView, so the extra header added for
        // the first child never ends up in a reused row.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.efox_down_time_title, null);
        LinearLayout dataView = (LinearLayout) view.findViewById(R.id.title);
        
        // Only the first child of a group gets the efox_down_time_adaper layout above its data, so
        // each expanded group shows that header once.
        if(childPosition == 0){
			LinearLayout title =(LinearLayout) inflater.inflate(R.layout.efox_down_time_adaper, null);
			
			dataView.addView(title);
		}
        
        LinearLayout listviewLayout = (LinearLayout) inflater.inflate(R.layout.efox_down_time_list, null);
        RequestParams data = (RequestParams) getChild(groupPosition, childPosition);
    	query.id(listviewLayout.findViewById(R.id.down_time_adapter_linename)).text(data.getFirst());
    	query.id(listviewLayout.findViewById(R.id.down_time_adapter_starttime)).text(data.getThird());
    	query.id(listviewLayout.findViewById(R.id.down_time_adapter_endtime)).text(data.getFourth());
    	query.id(listviewLayout.findViewById(R.id.down_time_adapter_duration)).text(data.getCount()+"");
    	query.id(listviewLayout.findViewById(R.id.down_time_adapter_memo)).text(data.getLast());
        
    	dataView.addView(listviewLayout);
        return view;
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        return childGroups.get(groupPosition).size();
    }
    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }
    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
        View convertView, ViewGroup parent) {
    	
    	Log.d("getGroupView", "getGroupView........................>");
    	if (convertView == null){
    		convertView = inflater.inflate(R.layout.efox_down_time_group, null);
    	}
    	
    	TextView groupName = (TextView)convertView.findViewById(R.id.group_name);
    	groupName.setText(getGroup(groupPosition).toString());
    	TextView groupTotle = (TextView)convertView.findViewById(R.id.group_totle);
		// The label wraps getChildrenCount, so a group of 3 children shows 3 inside the fixed
		// text.
		groupTotle.setText("共("+getChildrenCount(groupPosition)+")条");
		
		ImageView mImageView = (ImageView)convertView.findViewById(R.id.group_image);
		// Sets the icon from isExpanded on every bind, so a reused header never keeps another
		// group's icon.
		if(!isExpanded){
			mImageView.setImageResource(R.drawable.group_add_17x17);
		}else{
			mImageView.setImageResource(R.drawable.group_cancle_17x17);
		}
        return convertView;    
    }
    
  @Override
  public boolean hasStableIds() {
        return true;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
