/*
 * Compound view that inflates the bottombar layout into itself and lets callers show, hide, label
 * and decorate three buttons: left, center and right. Each constructor runs initViews, which keeps
 * the inflated root and an AQuery wrapper over it. Every setter then looks its button up by id
 * again, through that wrapper or findViewById, so no button reference is cached. Setters may be
 * called in any order once construction has finished.
 */
package com.zentaria.ehelper.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;

public class BottomBar extends LinearLayout
{
	// 界面对象
	private View contentView;
	private AQuery bottomQuery;

	public BottomBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.initViews(context);
	}

	public BottomBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs);
		this.initViews(context);
	}
	
	public BottomBar(Context context)
	{
		super(context);
		this.initViews(context);
	}
	
	private void initViews(Context context)
	{
		// Passing this as the root attaches the layout's children to this view, and the call
		// returns that root, so contentView is this BottomBar itself.
		contentView = LayoutInflater.from(context).inflate(R.layout.bottombar, this);
		bottomQuery = new AQuery(contentView);
	}
	
	/**
	 * Hiding uses GONE, so the button takes no space in the bar. A null onClick leaves any
	 * listener set earlier in place rather than clearing it.
	 */
	public void setLeftButton(boolean visible, View.OnClickListener onClick)
	{
		// 获取按钮的布局控件
		View leftBtn = bottomQuery.id(R.id.bottom_left_btn).getView();
		
		if (visible) {
			// 设置按钮的可见性
			leftBtn.setVisibility(View.VISIBLE);
		}
		else {
			leftBtn.setVisibility(View.GONE);
		}
		
		if (onClick != null) {
			leftBtn.setOnClickListener(onClick);
		}
	}
	
	/**
	 * Same rules as setLeftButton, applied to the center button.
	 */
	public void setCenterButton(boolean visible, View.OnClickListener onClick)
	{
		// 获取按钮的布局控件
		View centerBtn = bottomQuery.id(R.id.bottom_center_btn).getView();
		
		if (visible) {
			// 设置按钮的可见性
			centerBtn.setVisibility(View.VISIBLE);
		}
		else {
			centerBtn.setVisibility(View.GONE);
		}
		
		if (onClick != null) {
			centerBtn.setOnClickListener(onClick);
		}
	}
	
	/**
	 * Same rules as setLeftButton, applied to the right button.
	 */
	public void setRightButton(boolean visible, View.OnClickListener onClick)
	{
		// 获取按钮的布局控件
		View rightBtn = bottomQuery.id(R.id.bottom_right_btn).getView();
		
		if (visible) {
			// 设置按钮的可见性
			rightBtn.setVisibility(View.VISIBLE);
		}
		else {
			rightBtn.setVisibility(View.GONE);
		}
		
		if (onClick != null) {
			rightBtn.setOnClickListener(onClick);
		}
	}
	
	/**
	 * A null drawable is ignored and the current icon stays. The bounds must be set by hand
	 * because setCompoundDrawables draws nothing without them; the minimum size is used, and the
	 * icon goes in the top slot, above the text. The cast requires the layout's view with this id
	 * to be a Button.
	 */
	public void setCenterBtnIcon(Drawable drawable)
	{
		if (drawable != null) {
			Button centerBtn = (Button) contentView.findViewById(R.id.bottom_center_btn);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			centerBtn.setCompoundDrawables(null, drawable, null, null);
		}
	}
	
	/**
	 * Text setters come in pairs: one takes a string resource id, the other a literal string.
	 */
	public void setCenterBtnText(int resid)
	{
		bottomQuery.id(R.id.bottom_center_btn).text(resid);
	}
	
	public void setCenterBtnText(String text)
	{
		bottomQuery.id(R.id.bottom_center_btn).text(text);
	}
	
	public void setLeftBtnIcon(Drawable drawable)
	{
		if (drawable != null) {
			Button leftBtn = (Button) contentView.findViewById(R.id.bottom_left_btn);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			leftBtn.setCompoundDrawables(null, drawable, null, null);
		}
	}
	
	public void setLeftBtnText(int resid)
	{
		bottomQuery.id(R.id.bottom_left_btn).text(resid);
	}
	
	public void setLeftBtnText(String text)
	{
		bottomQuery.id(R.id.bottom_left_btn).text(text);
	}
	
	public void setRightBtnIcon(Drawable drawable)
	{
		if (drawable != null) {
			Button rightBtn = (Button) contentView.findViewById(R.id.bottom_right_btn);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			rightBtn.setCompoundDrawables(null, drawable, null, null);
		}
	}
	
	public void setRightBtnText(int resid)
	{
		bottomQuery.id(R.id.bottom_right_btn).text(resid);
	}
	
	public void setRightBtnText(String text)
	{
		bottomQuery.id(R.id.bottom_right_btn).text(text);
	}
}
