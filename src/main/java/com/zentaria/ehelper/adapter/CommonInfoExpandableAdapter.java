/*
 * Drives an expandable list of CommonInfo rows. Groups come from one list, and each group's
 * children come from the inner list of childItems at the same index. Both kinds of row use the
 * mobile_sign_adapter layout and the same id, icon, title and description resource fields.
 * Children also play in_animation on each bind, get a fixed height of 68 and show a leading
 * drawable on their description. Groups hide a missing icon with GONE and may set a left image.
 * The query field is reassigned on every bind and used only within that call.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.CommonInfo;

import java.util.ArrayList;

public class CommonInfoExpandableAdapter extends BaseExpandableListAdapter {

    private ArrayList<CommonInfo> groups;
    private ArrayList<ArrayList<CommonInfo>> childItems;
    private LayoutInflater inflater;
    private Context context;
    private AQuery query;
    /**
     * Loaded once in the constructor and shared by every child row, so all children start the same
     * Animation instance.
     */
    private Animation inAnimation = null;
	
	public CommonInfoExpandableAdapter(Context context, ArrayList<CommonInfo> groups, ArrayList<ArrayList<CommonInfo>> childItems) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.groups = groups;
		this.childItems = childItems;
		inAnimation = AnimationUtils.loadAnimation(context, R.anim.in_animation);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition);
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within a group, so the same child id repeats across groups.
        return childPosition;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    	// Inflate the view for the item
        if(null == convertView) {
        	convertView = inflater.inflate(R.layout.mobile_sign_adapter, null);
        	// A row inflated with a null parent carries no layout params, so this sets full width
        	// and content height for the list.
        	convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        
        // Runs on every bind, including when a recycled view scrolls back in, so children animate
        // whenever they are drawn.
        convertView.startAnimation(inAnimation);
        
        CommonInfo entityBean = (CommonInfo) getChild(groupPosition, childPosition);
        
        // id is a nullable Integer, and a null leaves a reused row with the id it had before.
        if(null != entityBean.id) {
        	convertView.setId(entityBean.id);
        }
        
        query = new AQuery(convertView);
        // Fixes each child row at a height of 68 through AQuery, whatever its content.
        query.height(68);
        
        // A zero icon makes the icon INVISIBLE, which keeps its space. Group rows use GONE
        // instead, which removes it. A row reused for an icon shows it again.
        if(entityBean.icon_resId == 0) {
        	// The hidden icon is also given a width of 23, so the text starts at a fixed offset on
        	// rows without an icon.
        	query.id(R.id.mobile_sign_adapter_icon_iv).visibility(View.INVISIBLE).width(23);
        } else {
        	query.id(R.id.mobile_sign_adapter_icon_iv).image(entityBean.icon_resId).visibility(View.VISIBLE);
        }
        // A zero title or description id skips setText, so a reused view keeps the text of the row
        // it showed before.
        if(entityBean.title_resId != 0) {
        	query.id(R.id.mobile_sign_adapter_title_tv).text(entityBean.title_resId);
        }
        
        if(entityBean.desc_resId != 0) {
        	
        	TextView authority_desc = (TextView) convertView.findViewById(R.id.mobile_sign_adapter_desc_tv);
        	
        	authority_desc.setText(entityBean.desc_resId);
        	
        	// setCompoundDrawables draws nothing without bounds, so setBounds to the drawable's
        	// minimum size makes it draw at its natural size left of the text.
        	Drawable drawable= context.getResources().getDrawable(R.drawable.listview_itemchild);
        	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        	authority_desc.setCompoundDrawables(drawable, null, null, null);
        }
        return convertView;
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        // childItems must hold a list for every group index, or get throws
        // IndexOutOfBoundsException.
        return childItems.get(groupPosition).size();
    }
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }
    @Override
    public int getGroupCount() {
        return groups.size();
    }
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    	// Inflate the view for the item
        if(null == convertView) {
        	convertView = inflater.inflate(R.layout.mobile_sign_adapter, null);
        }
        
        CommonInfo entityBean = (CommonInfo) getGroup(groupPosition);
        
        if(null != entityBean.id) {
        	convertView.setId(entityBean.id);
        }
        
        query = new AQuery(convertView);
        
        if(entityBean.icon_resId != 0) {
        	query.id(R.id.mobile_sign_adapter_icon_iv).image(entityBean.icon_resId).visibility(View.VISIBLE);
        } else {
        	query.id(R.id.mobile_sign_adapter_icon_iv).visibility(View.GONE);
        }
        if(entityBean.title_resId != 0) {
        	query.id(R.id.mobile_sign_adapter_title_tv).text(entityBean.title_resId);
        }
        if(entityBean.desc_resId != 0) {
        	((TextView) convertView.findViewById(R.id.mobile_sign_adapter_desc_tv)).setText(entityBean.desc_resId);
        }
        
        // 左端图标
        if(entityBean.leftimage!=0) {
        	
        	// A leftimage of zero leaves mobile_sign_adapter_show as it was, and child rows never
        	// set this view.
        	query.id(R.id.mobile_sign_adapter_show).image(entityBean.leftimage);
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
