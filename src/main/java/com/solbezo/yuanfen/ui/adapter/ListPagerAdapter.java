/*
 * Pages through a list of views supplied by the caller, with optional titles. Each page object is
 * the view itself, so isViewFromObject compares by identity.
 */
package com.solbezo.yuanfen.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ListPagerAdapter extends PagerAdapter {

    private List<View> views;
    private List<String> titles;

    public ListPagerAdapter(List<View> pageViews, List<String> titles) {
        views = pageViews;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null) {
            return "";
        }
        // When titles are given, that list must be at least as long as views, or a title lookup
        // throws.
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is added every time, so it must not already have a parent. destroyItem detaches
        // it when the page goes away.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
