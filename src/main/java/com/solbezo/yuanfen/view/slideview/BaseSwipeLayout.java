/*
 * Lets the user drag the content to the right with a touch that starts within edgeThreshold pixels
 * of the left edge, and on release animates it either fully off to the right or back to rest.
 * onInterceptTouchEvent decides whether to take the gesture, which needs horizontal motion beyond
 * a 3dp slop. onTouchEvent then follows the finger with scrollTo. Both hand the release to
 * updateScrollFromEvent, which adds the drag to currentScroll and calls settleScroll to start the
 * Scroller. computeScroll steps the animation and, when it ends at the full width, calls
 * onSlideToPosition(0) on the listener; the activity base class finishes itself on that call.
 */
package com.solbezo.yuanfen.view.slideview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.solbezo.base.util.CommonData;
import com.solbezo.base.util.DisplayUtil;

public class BaseSwipeLayout extends FrameLayout
{
    private VelocityTracker velocityTracker;
    private int viewWidth;
    /**
     * Edge zone width in pixels, 10 density-independent units; a touch counts as an edge swipe
     * only when its down x is below this.
     */
    private int edgeThreshold = (int) (10 * CommonData.screenDesiny);
    private float downX;
    private float downY = 0;
    private int direction;
    private Scroller scroller;
    /**
     * Content offset to the right in pixels, kept positive; scrollTo receives its negation because
     * a negative scroll x moves the content right.
     */
    private float currentScroll;
    private int targetScrollX;
    private int scrollDuration = 500;
    /**
     * 0 while idle, 1 once a horizontal edge drag has been claimed or when a settle animation was
     * still running at touch down.
     */
    private int swipeState = 0;
    private SlidePositionListener slideListener;

    public BaseSwipeLayout(Context context)
    {
        super(context);
        scroller = new Scroller(context);
    }

    public void setSlidePositionListener(SlidePositionListener slideListener)
    {
        this.slideListener = slideListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        // Falls back to 50 px when the density-based value came out as 0.
        if (edgeThreshold == 0)
            edgeThreshold = 50;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // While a settle animation runs, every event is consumed so that a new drag cannot fight
        // it.
        if (!scroller.isFinished())
            return true;
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downX < edgeThreshold)
                {
                    // Stored offset plus finger travel, negated for scrollTo; e.g. currentScroll
                    // 0, down at 5 and finger at 105 give scrollTo(-100), which puts the content
                    // 100 px to the right.
                    targetScrollX = (int) (currentScroll + event.getX() - downX);
                    targetScrollX = -targetScrollX;
                    // Clamped at 0 so the content cannot be dragged left past its resting place.
                    if (targetScrollX > 0)
                        targetScrollX = 0;
                    scrollTo(targetScrollX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                updateScrollFromEvent(event);
                break;
        }
        // Touches that began outside the edge zone go to the normal FrameLayout handling.
        if (downX > edgeThreshold)
            return super.onTouchEvent(event);
        return true;
    }

    private void settleScroll()
    {
        int velocityX = 0;
        if (velocityTracker != null)
        {
            // Velocity is in pixels per second; the tracker is recycled here so the next gesture
            // obtains a fresh one.
            velocityTracker.computeCurrentVelocity(1000);
            velocityX = (int) velocityTracker.getXVelocity();
            if (velocityTracker != null)
            {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        scroller.abortAnimation();
        int finalScrollX;
        // A fling faster than 600 px/s decides the direction; otherwise position decides, e.g.
        // width 1080 and offset 600 give 600 ≥ 540, so it closes to 1080, while offset 400 returns
        // to 0.
        if (velocityX > 600)
            finalScrollX = viewWidth;
        else if (velocityX < -600)
            finalScrollX = 0;
        else if (Math.abs(currentScroll % viewWidth) < viewWidth / 2)
            finalScrollX = 0;
        else
            finalScrollX = viewWidth;
        // The dx argument is finalScrollX, and setFinalX then pins the end to finalScrollX, which
        // computeScroll compares against.
        scroller.startScroll((int) currentScroll, 0, finalScrollX, 0, scrollDuration);
        scroller.setFinalX(finalScrollX);
        postInvalidate();
    }

    @Override
    public void computeScroll()
    {
        super.computeScroll();
        if (scroller.computeScrollOffset())
        {
            currentScroll = (float) scroller.getCurrX();
            // Ending at the full width means the page was swiped away, so the listener is told;
            // ending at 0 just leaves the content in place.
            if (currentScroll == (float) scroller.getFinalX())
            {
                if (currentScroll == viewWidth)
                    if (slideListener != null)
                        slideListener.onSlideToPosition(0);
            }
            scrollTo((int) -currentScroll, 0);
            postInvalidate();
        }
    }

    public Scroller getScroller()
    {
        return scroller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Once an edge swipe is claimed, later moves are intercepted at once without further
        // tracking.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && swipeState != 0)
                if (downX < edgeThreshold)
                    return true;

        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // A touch that lands during a settle animation is claimed right away.
                swipeState = scroller.isFinished() ? 0 : 1;
                // direction 1 marks the gesture as vertical and stays set until the next down, so
                // such a gesture cannot later be claimed unless swipeState was already set.
                direction = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) Math.abs(downX - x);
                int dy = (int) Math.abs(downY - y);
                if (dx == 0 && dy == 0)
                    return super.onInterceptTouchEvent(ev);
                // Movements under 3dp on both axes count as taps and are left to the children.
                if (dx < DisplayUtil.dip2px(3) && dy < DisplayUtil.dip2px(3))
                    return super.onInterceptTouchEvent(ev);
                if (dx >= dy && direction != 1)
                {
                    if (swipeState == 0)
                        swipeState = 1;
                }
                else
                {
                    if (direction == 0)
                        direction = 1;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                swipeState = 0;
                // The tracker is recycled before updateScrollFromEvent, so settleScroll finds no
                // tracker and settles by position alone with a velocity of 0.
                if (velocityTracker != null)
                {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                updateScrollFromEvent(ev);
                break;
        }
        if (downX > edgeThreshold)
            return super.onInterceptTouchEvent(ev);
        // Inside the edge zone the event is intercepted only while a swipe is claimed.
        return swipeState != 0;
    }

    private void updateScrollFromEvent(MotionEvent event)
    {
        // Gestures that began outside the edge zone never change the offset.
        if (downX > edgeThreshold)
            return;
        // Release point minus down point is added to the stored offset, so successive drags
        // accumulate.
        currentScroll += event.getX() - downX;
        settleScroll();
    }

}
