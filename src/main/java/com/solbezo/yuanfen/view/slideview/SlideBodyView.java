/*
 * Lays its children side by side as full-width pages and animates horizontally between them with a
 * Scroller when scrollToPage is called, which onSlideToPosition also does. Every scrollTo reports
 * its x to slideListener.onSlideOffset, and when an animation reaches its end
 * slideListener.onSlideToPosition(0) is called. The listener must be set before any scroll,
 * because neither call checks for null.
 */
package com.solbezo.yuanfen.view.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class SlideBodyView extends FrameLayout implements SlidePositionListener
{
    private int viewWidth;
    private float currentScroll;
    private Scroller scroller;
    private SlidePositionListener slideListener;
    private int scrollDuration = 500;
    private int scrollState = 0;
    private float lastScroll = 0;
    private boolean touchFilterEnabled = true;

    public SlideBodyView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public void setSlidePositionListener(SlidePositionListener slideListener)
    {
        this.slideListener = slideListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        viewWidth = getWidth();
        if (getChildCount() == 0)
            return;
        int cleft = 0;
        int ctop = 0;
        int count = getChildCount();
        for (int i = 0; i < count; ++i)
        {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            // Each visible child gets exactly one page, the view's width by its full height; GONE
            // children take no slot.
            child.layout(cleft, ctop, cleft + viewWidth, ctop + getHeight());
            cleft += viewWidth;
        }
    }

    public void setTouchFliterEnable(boolean enable)
    {
        touchFilterEnabled = enable;
    }

    @Override
    public void computeScroll()
    {
        super.computeScroll();
        if (scroller.computeScrollOffset())
        {
            currentScroll = (float) scroller.getCurrX();
            if (currentScroll == (float) scroller.getFinalX())
                slideListener.onSlideToPosition(0);
            scrollTo((int) -currentScroll, 0);
            postInvalidate();
        }
    }

    public Scroller getScroller()
    {
        return scroller;
    }

    public void scrollToPage(int index)
    {
        scroller.abortAnimation();
        int finalPos;
        if (Math.abs(currentScroll % viewWidth) < viewWidth / 2)
            finalPos = ( int ) currentScroll / viewWidth * viewWidth;
        else
            finalPos = ( int ) currentScroll / viewWidth * viewWidth;
        // The target is index pages to the left in this view's negative convention; e.g. width
        // 1080 and index 2 give -2160, which computeScroll turns into scrollTo(2160), showing the
        // third page.
        finalPos = index * -viewWidth;
        scroller.startScroll(( int ) currentScroll, 0, finalPos, 0, scrollDuration);
        scroller.setFinalX(finalPos);
        postInvalidate();
    }

    @Override
    public void scrollTo(int x, int y)
    {
        super.scrollTo(x, y);
        slideListener.onSlideOffset(x);
    }

    @Override
    public void onSlideToPosition(int position)
    {
        scrollToPage(position);
    }

    @Override
    public void onSlideOffset(float offset)
    {

    }
}
