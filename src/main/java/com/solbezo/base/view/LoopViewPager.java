package com.solbezo.base.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager whose pages go round: the adapter's pages repeat LOOPS times and the pager starts in
 * the middle, so either direction goes on past the last page to the first. The page change
 * listener gets the adapter's own positions.
 */
public class LoopViewPager extends ViewPager {

    private static final int LOOPS = 1000;

    private LoopAdapter loopAdapter;

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(loopAdapter);
        if (adapter != null) {
            setCurrentItem(adapter.getCount() * (LOOPS / 2), false);
        }
    }

    @Override
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener == null ? null : new OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    private int toRealPosition(int position) {
        return loopAdapter == null ? position : loopAdapter.toRealPosition(position);
    }

    /**
     * Hands each looped position to the adapter's page. When the pages kept around the current one
     * outnumber the adapter's pages, one page stands at two positions: it is destroyed only when
     * neither of them is kept any more.
     */
    private static class LoopAdapter extends PagerAdapter {

        private final PagerAdapter realAdapter;
        private final SparseIntArray liveCounts = new SparseIntArray();

        LoopAdapter(PagerAdapter realAdapter) {
            this.realAdapter = realAdapter;
        }

        int toRealPosition(int position) {
            int count = realAdapter.getCount();
            return count == 0 ? 0 : position % count;
        }

        @Override
        public int getCount() {
            return realAdapter.getCount() * LOOPS;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = toRealPosition(position);
            liveCounts.put(real, liveCounts.get(real) + 1);
            return realAdapter.instantiateItem(container, real);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int real = toRealPosition(position);
            int live = liveCounts.get(real) - 1;
            liveCounts.put(real, live);
            if (live <= 0) {
                realAdapter.destroyItem(container, real, object);
            } else {
                // The page stays for its other position; lay it out there.
                container.requestLayout();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return realAdapter.isViewFromObject(view, object);
        }
    }
}
