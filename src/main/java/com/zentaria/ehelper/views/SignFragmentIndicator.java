/*
 * Row of three tappable tabs that highlights one at a time and reports switches to a
 * ViewActionListener. Each tab is inflated from one shared item layout and tagged with its index.
 * Its icon and text also carry index-specific string tags so setIndicator can find them.
 * currentIndex is shared between onClick and setIndicator: a click on the already current tab is
 * ignored. Construction leaves every tab in normal style even though currentIndex starts at 0, so
 * a click on tab 0 is ignored until setIndicator moves the index.
 */
package com.zentaria.ehelper.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;

public class SignFragmentIndicator extends LinearLayout implements View.OnClickListener
{
	/**
	 * Each indicator keeps its own current index, items and colours.
	 */
	private int currentIndex;
	private View[] indicatorItems;
	private int defaultIndex = 0;
	private ViewActionListener listener;
	private int normalTextColor;
	private int pressedTextColor;
	private Context context;

	public SignFragmentIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		// Default colours, blue for normal text and white for highlighted text; no setter for them
		// is shown.
		normalTextColor = Color.BLUE;
		pressedTextColor = Color.WHITE;
		currentIndex = defaultIndex;
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.initItems();
	}
	
	/**
	 * Inflated with a null root, so the item has no layout params until initItems passes them to
	 * addView. The two string tags let setIndicator reach this item's icon and text by tag.
	 */
	private View createItem(int iconResId, int titleResId, int titleNormalColor, String iconTag, String textTag)
	{
		View item = LayoutInflater.from(this.context).inflate(R.layout.sign_fragment_item, null);
		AQuery itemQuery = new AQuery(item);
		itemQuery.id(R.id.sign_fragment_item_im).image(iconResId);
		itemQuery.id(R.id.sign_fragment_item_im).tag(iconTag);
		itemQuery.id(R.id.sign_fragment_item_tv).textColor(titleNormalColor);
		itemQuery.id(R.id.sign_fragment_item_tv).tag(textTag);
		itemQuery.id(R.id.sign_fragment_item_tv).text(titleResId);
		return item;
	}
	
	
	private void initItems()
	{
		// 初始化数据项
		indicatorItems = new View[3];
		indicatorItems[0] = createItem(R.drawable.sign_item_bg, R.string.sign_adapter_title_unsign, 
										normalTextColor, "icon_tag_0", "text_tag_0");
		indicatorItems[0].setTag(Integer.valueOf(0));
		indicatorItems[0].setOnClickListener(this);
		// Weight 1 on each of the three items splits the row's leftover width equally among them.
		this.addView(indicatorItems[0], new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		
		indicatorItems[1] = createItem(R.drawable.sign_item_bg, R.string.sign_adapter_title_signed, 
										normalTextColor, "icon_tag_1", "text_tag_1");
		indicatorItems[1].setTag(Integer.valueOf(1));
		indicatorItems[1].setOnClickListener(this);
		this.addView(indicatorItems[1], new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		
		indicatorItems[2] = createItem(R.drawable.sign_item_bg, R.string.sign_adapter_title_refused, 
										normalTextColor, "icon_tag_2", "text_tag_2");
		indicatorItems[2].setTag(Integer.valueOf(2));
		indicatorItems[2].setOnClickListener(this);
		this.addView(indicatorItems[2], new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	/**
	 * With no listener set, clicks change nothing, not even the highlight. The listener is called
	 * before the highlight moves, so during the callback currentIndex still holds the old tab.
	 */
	@Override
	public void onClick(View v)
	{
		if (listener != null) {
			// Unboxes the Integer tag set in initItems; each item carries 0, 1 or 2.
			switch ((Integer)v.getTag()) {
			case 0:
				if (currentIndex != 0) {
					listener.onViewAction(v, 0);
					this.setIndicator(0);
				}
				break;
			case 1:
				if (currentIndex != 1) {
					listener.onViewAction(v, 1);
					this.setIndicator(1);
				}
				break;
			case 2:
				if (currentIndex != 2) {
					listener.onViewAction(v, 2);
					this.setIndicator(2);
				}
				break;
			case 3:
				if (currentIndex != 3) {
					listener.onViewAction(v, 3);
					this.setIndicator(3);
				}
				break;
			}
		}
	}
	
	/**
	 * Restores the old tab to the normal background and colour, then gives the new tab the pressed
	 * background and colour, then records the index. For example, with currentIndex 1,
	 * setIndicator(2) resets item 1, presses item 2 and stores 2. It does not notify the listener.
	 * An index outside 0 to 2 highlights nothing but is still stored.
	 */
	public void setIndicator(int index)
	{
		switch (currentIndex) {
			case 0:
				((ImageView)indicatorItems[currentIndex].findViewWithTag("icon_tag_0")).setImageResource(R.drawable.sign_item_bg);
				((TextView)indicatorItems[currentIndex].findViewWithTag("text_tag_0")).setTextColor(normalTextColor);
				break;
			case 1:
				((ImageView)indicatorItems[currentIndex].findViewWithTag("icon_tag_1")).setImageResource(R.drawable.sign_item_bg);
				((TextView)indicatorItems[currentIndex].findViewWithTag("text_tag_1")).setTextColor(normalTextColor);
				break;
			case 2:
				((ImageView)indicatorItems[currentIndex].findViewWithTag("icon_tag_2")).setImageResource(R.drawable.sign_item_bg);
				((TextView)indicatorItems[currentIndex].findViewWithTag("text_tag_2")).setTextColor(normalTextColor);
				break;
		}
		
		switch (index) {
			case 0:
				((ImageView)indicatorItems[index].findViewWithTag("icon_tag_0")).setImageResource(R.drawable.sign_item_bg_press);
				((TextView)indicatorItems[index].findViewWithTag("text_tag_0")).setTextColor(pressedTextColor);
				break;
			case 1:
				((ImageView)indicatorItems[index].findViewWithTag("icon_tag_1")).setImageResource(R.drawable.sign_item_bg_press);
				((TextView)indicatorItems[index].findViewWithTag("text_tag_1")).setTextColor(pressedTextColor);
				break;
			case 2:
				((ImageView)indicatorItems[index].findViewWithTag("icon_tag_2")).setImageResource(R.drawable.sign_item_bg_press);
				((TextView)indicatorItems[index].findViewWithTag("text_tag_2")).setTextColor(pressedTextColor);
				break;
		}
		currentIndex = index;
	}
	
	/**
	 * Holds a single listener, so a new one replaces the previous one. Passing null turns click
	 * handling off.
	 */
	public void setOnIndicateListener(ViewActionListener listener)
	{
		this.listener = listener;
	}
}
