/*
 * Pages through twelve constellation images. The constructor builds one ImageView per drawable
 * once, and those views are reused for the life of the adapter. Page titles come from the stars
 * string array, read at the same position as the image. That array must therefore hold at least
 * twelve entries for positions 0 to 11.
 */
package com.solbezo.yuanfen.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solbezo.yuanfen.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConstellationPagerAdapter extends PagerAdapter {
	private Context context;

	private int[] images = new int[] {};
	private List<String> titles;
	private List<View> views;
	private int pageCount = 0;

	public ConstellationPagerAdapter(Context context) {
		this.context = context;

		images = new int[] { R.drawable.di_aries, R.drawable.di_taurus, R.drawable.di_gemini, R.drawable.di_cancer,
				R.drawable.di_leo, R.drawable.di_virgo, R.drawable.di_libra, R.drawable.di_scorpio,
				R.drawable.di_sagittarius, R.drawable.di_capricorn, R.drawable.di_aquarius, R.drawable.di_pisces, };

		titles = Arrays.asList(this.context.getResources().getStringArray(R.array.stars));

		views = new ArrayList<>();
		// The loop bound is fixed at twelve to match the images array, so adding a drawable means
		// changing this bound too.
		for (int i = 0; i < 12; i++) {
			ImageView item = new ImageView(this.context);
			item.setImageResource(images[i]);
			views.add(item);
		}
		pageCount = views.size();
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (titles == null) {
			return "";
		}
		return titles.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Views are kept between pages, so a view that is already attached is not added again.
		// Adding a view that still has a parent would throw IllegalStateException.
		if (views.get(position).getParent() == null) {
			container.addView(views.get(position));
		}
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
