/*
 * Pager adapter over a fixed list of prebuilt views, one page each: instantiateItem attaches the
 * view at that position and returns the view itself as the page key, so isViewFromObject compares
 * by identity and destroyItem detaches the same view.
 */
package com.drasavia.fishfinderEN.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页的适配器: one page per view of the list.
 */
public class ViewPagerAdapter extends PagerAdapter {
	private List<View> list_view;

	public ViewPagerAdapter(List<View> list_view) {
		this.list_view = list_view;
	}

	@Override
	public int getCount() {
		return list_view.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(list_view.get(position));
		return list_view.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
