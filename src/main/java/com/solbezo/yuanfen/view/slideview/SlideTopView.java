/*
 * Draws a row of tabs, each with an icon and a title, and overlays the selected-colour icon and
 * title through clip rectangles that follow the body's scroll offset, so the highlight slides
 * between tabs. A tap picks a tab from its down x and sends it to the pager listener and the
 * external listener. The body reports its scroll through onSlideOffset, which is stored scaled to
 * the bar's width. When the body's animation ends, onSlideToPosition rounds that offset to the
 * nearest tab, updating selectIndex and notifying the external listener only on a change.
 * setParamters must run before the bar draws with titles.
 */
package com.solbezo.yuanfen.view.slideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solbezo.base.util.DisplayUtil;

import java.util.ArrayList;

public class SlideTopView extends View implements SlidePositionListener
{
    private SlidePositionListener pagerListener;
    private SlidePositionListener slideListener;
    private static Drawable markerDrawable;
    private BitmapDrawable[] normalIcons;
    private BitmapDrawable[] selectedIcons;
    private String[] titles;
    private int selectIndex;
    /**
     * Highlight position in bar pixels; e.g. a body scroll of 2160 with 4 titles is stored as 540,
     * the left edge of tab 2 on a 1080 px bar.
     */
    private float offset;
    protected int itemWidth;
    protected final int textColor;
    protected final int backgroundColor;
    protected final int highlightColor;
    protected int tabTextSize = 0;
    private int maxTextSize;
    private ArrayList<Integer> badgeIndexes;

    private Point touchPoint = new Point();

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideTopView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        backgroundColor = 0xFFF70113;
        textColor = Color.rgb(0x57,0x57,0x57);
        highlightColor = Color.rgb(0xee,0x52,0x4d);
        maxTextSize = DisplayUtil.dip2px(16f);
    }

    public void setSlidePositionListener(SlidePositionListener listener)
    {
        pagerListener = listener;
    }

    public void setSlideListener(SlidePositionListener listener)
    {
        slideListener = listener;
    }

    /**
     * draw indexes both icon arrays for every title, so each needs at least titles.length entries;
     * the drawables are cast to BitmapDrawable.
     */
    public void setParamters(int[] normalIcon,int[] selectedIcon,String[] titles)
    {
        this.titles = titles;
        normalIcons = new BitmapDrawable[normalIcon.length];
        for (int i = 0; i < normalIcon.length; i++)
            normalIcons[i] = (BitmapDrawable) getResources().getDrawable(normalIcon[i]);
        selectedIcons = new BitmapDrawable[selectedIcon.length];
        for (int i = 0; i < selectedIcon.length; i++)
            selectedIcons[i] = (BitmapDrawable) getResources().getDrawable(selectedIcon[i]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!isEnabled() || titles == null || titles.length == 0)
        {
            return true;
        }
        else if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // Only the down point is kept, so the tab chosen on release is the one under where the
            // finger landed.
            touchPoint.x = ( int ) event.getX();
            touchPoint.y = ( int ) event.getY();
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
            ;
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // itemWidth is set in draw, so taps before the first draw are ignored.
            if (itemWidth == 0)
                return true;
            // E.g. width 1080 and 4 titles give itemWidth 270, and a down at x 600 picks tab 2;
            // values out of range are clamped to the first or last tab.
            int touchIndex = touchPoint.x / itemWidth;
            if (touchIndex < 0)
                touchIndex = 0;
            if (touchIndex >= titles.length)
                touchIndex = titles.length - 1;
            // pagerListener has no null check and must have been set.
            pagerListener.onSlideToPosition(touchIndex);
            if (slideListener != null)
                slideListener.onSlideToPosition(touchIndex);
            postInvalidate();
        }
        else if (event.getAction() == MotionEvent.ACTION_CANCEL)
            ;
        return true;
    }

    public int getSelectIndex()
    {
        return selectIndex;
    }

    public String getSelectText()
    {
        return titles[getSelectIndex()];
    }

    @Override
    public void draw(Canvas canvas)
    {
        canvas.drawColor(0xFFFFFFFF);
        if (titles == null || titles.length <= 0)
        {
            paint.setColor(0xFFE0E0E0);
            canvas.drawRect(new Rect(0, 0, getWidth(), 1), paint);
            return;
        }
        itemWidth = getWidth() / titles.length;
        for (int i = 0; i < titles.length; i++)
        {
            // Text is a fifth of the height plus 2 px, capped at 16dp.
            tabTextSize = getHeight() / 5 + 2;
            if (tabTextSize > maxTextSize)
                tabTextSize = maxTextSize;
            paint.setTextSize(tabTextSize);
            int imageW = DisplayUtil.dip2px(24);
            int imageH = DisplayUtil.dip2px(24);
            // Column width comes from the icon count, which matches itemWidth when there is one
            // icon per title.
            int weight = getWidth() / normalIcons.length;
            paint.setColor(0xFF808080);
            normalIcons[i].setBounds(weight * i + weight / 2 - imageW / 2, DisplayUtil.dip2px(7), weight * i + weight / 2 + imageW / 2, imageH + DisplayUtil.dip2px(7));
            float x = offset / weight;
            // The whole part of offset/weight picks the tab and the fraction slides the reveal
            // start across the icon; e.g. weight 270, icon 72 px and offset 135 give x 0.5 and
            // revealStart 135, so the clip 135–405 shows the right half of tab 0's highlighted
            // icon and the left half of tab 1's.
            float revealStart = (x - (int) x) * imageW + (int) x * weight + (weight - imageW) / 2;
            float top = normalIcons[i].getBounds().top;
            float right = revealStart + weight;
            float bottom = normalIcons[i].getBounds().bottom;
            float left = revealStart;
            // The clip never starts left of this tab's own icon.
            if(left < normalIcons[i].getBounds().left)
                left = normalIcons[i].getBounds().left;

            normalIcons[i].draw(canvas);
            canvas.drawText(titles[i], (float)(weight * i) + (weight - paint.measureText(titles[i])) / 2 , getHeight() - DisplayUtil.dip2px(7), paint);
            paint.setColor(0xFFA74EFD);
            selectedIcons[i].setBounds(weight * i + weight / 2 - imageW / 2, DisplayUtil.dip2px(7), weight * i + weight / 2 + imageW / 2, imageH + DisplayUtil.dip2px(7));

            // Save and restore keep each clip from leaking into the next drawing step.
            canvas.save();
            if(left < right)
            {
                canvas.clipRect(left, top, right, bottom);
                canvas.drawColor(0xFFFFFFFF);
                selectedIcons[i].draw(canvas);
            }
            canvas.restore();
            paint.setAntiAlias(true);
            // The highlighted title is clipped to a tab-wide band that starts at offset and lies
            // below the icon.
            float clipStart = this.offset;
            float clipWeight = weight;
            float clipTop = selectedIcons[i].getBounds().bottom;
            float clipBottom = getHeight();
            canvas.save();
            canvas.clipRect(clipStart, clipTop, clipStart + clipWeight, clipBottom);
            canvas.drawText(titles[i], (float)(weight * i) + (weight - paint.measureText(titles[i])) / 2 , getHeight() - DisplayUtil.dip2px(7), paint);
            canvas.restore();

            // Tabs listed in badgeIndexes get an 8dp marker just right of the icon, 5dp to 13dp
            // from the top.
            if (badgeIndexes != null && badgeIndexes.contains(i))
            {
                float iconRight = normalIcons[i].getBounds().right;
                paint.setColor(Color.RED);
                markerDrawable.setBounds(( int ) iconRight, DisplayUtil.dip2px(5), ( int ) iconRight + DisplayUtil.dip2px(8), DisplayUtil.dip2px(13));
                markerDrawable.draw(canvas);
            }
        }
        // A 1 px grey line across the top is drawn last, over the tabs.
        paint.setColor(0xFFE0E0E0);
        canvas.drawRect(new Rect(0, 0, getWidth(), 1), paint);
    }

    @Override
    public void onSlideOffset(float offset)
    {
        // titles must be set, since the offset is divided by its length.
        this.offset = offset / titles.length;
        invalidate();
    }

    @Override
    public void onSlideToPosition(int position)
    {
        // The position argument is not used; the tab is recomputed from offset, e.g. offset 540 on
        // a 1080 px bar with 4 titles rounds to 2.
        int tmpSelectIndex = ( int ) Math.rint(offset / ((float) getWidth() / titles.length));
        if (selectIndex == tmpSelectIndex)
            return;
        selectIndex = tmpSelectIndex;
        postInvalidate();
        if (slideListener != null)
            slideListener.onSlideToPosition(selectIndex);
    }
}
