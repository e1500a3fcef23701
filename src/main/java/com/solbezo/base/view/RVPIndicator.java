/*
 * Lays out one equal-width TextView per title and draws an underline whose place, linePosition, is
 * counted in tabs. setViewPager hooks a listener into the pager that moves the line on every
 * scroll and recolours the titles on selection. That listener also forwards all three callbacks to
 * the listener given to setOnPageChangeListener. setTabItemTitles and highlight both work on the
 * view's children as TextViews.
 */
package com.solbezo.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tab titles over a ViewPager: the selected title is highlighted with a line under it
 * that follows the scrolling, a tap on a title turns to its page, and page changes are passed on
 * to the listener.
 */
public class RVPIndicator extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFF777777;
    private static final int COLOR_SELECTED = 0xFFA74EFD;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Three dp in pixels, for example 6 px at density 2.
     */
    private final float lineHeight;
    private ViewPager viewPager;
    private OnPageChangeListener listener;
    private float linePosition;

    public RVPIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // ViewGroups skip their own drawing by default; clearing the flag lets this view draw.
        setWillNotDraw(false);
        linePaint.setColor(COLOR_SELECTED);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 gives every tab the same width, which dispatchDraw relies on
            // when it divides the width by the child count.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the selected colour when titles are replaced after setViewPager.
        highlight(Math.round(linePosition));
    }

    public void setViewPager(ViewPager pager, int position) {
        viewPager = pager;
        // Added rather than set, so other listeners on the pager stay; each call adds one more.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A fractional tab index: halfway from page 1 to page 2 gives 1.5.
                linePosition = position + positionOffset;
                invalidate();
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                highlight(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        pager.setCurrentItem(position, false);
        // Set directly so the line is in place even if no scroll callback follows.
        linePosition = position;
        highlight(position);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void highlight(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the line is painted over the titles.
        super.dispatchDraw(canvas);
        if (getChildCount() > 0) {
            // The line covers the middle half of a tab at the bottom edge. With 400 px and 4 tabs,
            // linePosition 1 gives x from 125 to 175.
            float tabWidth = getWidth() / (float) getChildCount();
            float left = tabWidth * linePosition;
            canvas.drawRect(left + tabWidth / 4, getHeight() - lineHeight, left + tabWidth * 3 / 4, getHeight(), linePaint);
        }
    }

    /**
     * Page changes of the pager set with setViewPager.
     */
    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
