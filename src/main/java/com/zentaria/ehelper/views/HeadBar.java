/*
 * Compound view that inflates the headbar layout into itself and drives its four image buttons,
 * divider and title through one AQuery wrapper. The wrapper is built once in initViews, which
 * every constructor calls. After that, each setter selects its view by id and changes only
 * visibility, click handler, image or text. No state is kept beyond the wrapper, so setters may be
 * called in any order and repeated freely.
 */
package com.zentaria.ehelper.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;

public class HeadBar extends RelativeLayout
{
	private AQuery headQuery;
	private final String tag = "HeadBar";

	public HeadBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.initViews(context);
	}

	public HeadBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.initViews(context);
	}
	
	public HeadBar(Context context)
	{
		super(context);
		this.initViews(context);
	}
	
	private void initViews(Context context)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.headbar, this);
		headQuery = new AQuery(view);
	}
	
	/**
	 * Hiding uses GONE and does not touch the click handler. Showing registers onClick again each
	 * time, so the last call made with visible true decides the handler.
	 */
	public void setBackButton(boolean visible, View.OnClickListener onClick)
	{
		if (visible == false) {
			headQuery.id(R.id.head_back_imgbtn).visibility(View.GONE);
		}
		else {
			headQuery.id(R.id.head_back_imgbtn).visibility(View.VISIBLE).clicked(onClick);
		}
	}
	
	/**
	 * Same pattern as setBackButton, applied to the refresh button.
	 */
	public void setRefreshButton(boolean visible, View.OnClickListener onClick)
	{
		if (visible == false) {
			headQuery.id(R.id.head_refresh_imgbtn).visibility(View.GONE);
		}
		else {
			headQuery.id(R.id.head_refresh_imgbtn).visibility(View.VISIBLE).clicked(onClick);
		}
	}
	
	/**
	 * Same pattern as setBackButton, applied to the home button.
	 */
	public void setHomeButton(boolean visible, View.OnClickListener onClick)
	{
		if (visible == false) {
			headQuery.id(R.id.head_home_imgbtn).visibility(View.GONE);
		}
		else {
			headQuery.id(R.id.head_home_imgbtn).visibility(View.VISIBLE).clicked(onClick);
		}
	}
	
	/**
	 * Same pattern as setBackButton, applied to the custom button. Its image is set separately
	 * through the setCustomButtonIcon overloads.
	 */
	public void setCustomButton(boolean visible, View.OnClickListener onClick)
	{
		if (visible == false) {
			headQuery.id(R.id.head_custom_imgbtn).visibility(View.GONE);
		}
		else {
			headQuery.id(R.id.head_custom_imgbtn).visibility(View.VISIBLE).clicked(onClick);
		}
	}
	
	/**
	 * The three overloads accept a drawable resource id, a Bitmap or a Drawable. All of them
	 * target the custom button only.
	 */
	public void setCustomButtonIcon(int resid)
	{
		headQuery.id(R.id.head_custom_imgbtn).image(resid);
	}
	
	public void setCustomButtonIcon(Bitmap icon)
	{
		headQuery.id(R.id.head_custom_imgbtn).image(icon);
	}
	
	public void setCustomButtonIcon(Drawable icon)
	{
		headQuery.id(R.id.head_custom_imgbtn).image(icon);
	}
	
	/**
	 * Shows or hides the divider line. Hiding uses GONE, so the divider also stops taking space.
	 */
	public void setDividerView(boolean visible)
	{
		if (visible == false) {
			headQuery.id(R.id.head_divider).visibility(View.GONE);
		}
		else {
			headQuery.id(R.id.head_divider).visibility(View.VISIBLE);
		}
	}
	
	/**
	 * The title accepts either a string resource id or any CharSequence.
	 */
	public void setTitle(int resid)
	{
		headQuery.id(R.id.head_title_tv).text(resid);
	}
	
	public void setTitle(CharSequence text)
	{
		headQuery.id(R.id.head_title_tv).text(text);
	}
}
