/*
 * PagerAdapter over a fixed list of ImageViews. instantiateItem adds the view at a position to the
 * ViewPager and returns that same view as the page's key. destroyItem removes it, and
 * isViewFromObject compares by identity. The begin, finish and state hooks do nothing, because
 * every change happens inside those two calls.
 */
package com.zentaria.ehelper.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 自己扩展的适配器，
 * <p>
 * 传入一组图片（ArrayList<ImageView>），每一页显示其中的一张
 *
 */

public class ImageListPagerAdapter extends PagerAdapter {

	/**
	 * Each ImageView is added to the pager as-is and also serves as that page's key object.
	 */
	private ArrayList<ImageView> pages;

	/**
	 * The list is kept by reference. Each ImageView can have only one parent, so the pager must
	 * remove a page through destroyItem before it can add that page again.
	 */
	public ImageListPagerAdapter(ArrayList<ImageView> pages) {
		this.pages = pages;
	}

	/**
	 * 通过当前处于哪一页position，从队列pages中取出该页的ImageView，
	 * 
	 * @param container
	 *            所在的ViewPager
	 * @param position
	 *            当前页
	 */
	@Override
	public Object instantiateItem(View container, int position) {

		((ViewPager) container).addView(pages.get(position));
		// Returning the view itself lets isViewFromObject match pages by identity.
		return pages.get(position);
	}

	/**
	 * A position from 0 to size minus 1 is expected in instantiateItem; any other value throws
	 * from pages.get.
	 */
	@Override
	public int getCount() {
		// The page count always equals the size of the list passed in.
		return pages.size();
	}

	/**
	 * Nothing is batched: views are added and removed at once in instantiateItem and destroyItem.
	 */
	@Override
	public void startUpdate(View container) {

	}

	// 该方法用于从container中移除position对应的view对象
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * restoreState ignores its input and saveState returns null, so no pager state survives
	 * recreation.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	/**
	 * Identity comparison works only because instantiateItem returned the view itself.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// object即为pages中的ImageView，与view相同即为同一页
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void finishUpdate(View container) {
	}

}
