/*
 * Draws a divider between RecyclerView items for lists laid out vertically or horizontally. The
 * constructor picks the drawable, either the app's dashed shape or the theme's listDivider, and
 * then validates the orientation. getItemOffsets reserves dividerSize pixels after each item, and
 * onDraw paints the drawable into that gap: below each child in vertical lists, or to the right of
 * it in horizontal ones.
 */
package com.solbezo.yuanfen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solbezo.yuanfen.R;

/**
 * 自定义recyclerview的Divider
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    // 默认值
    private int dividerSize = 2;
    /**
     * This attribute set is resolved against the context's theme when a solid divider is wanted;
     * index 0 of the resulting TypedArray is listDivider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation, boolean isDashLine) {
        if (isDashLine) {
            divider = ContextCompat.getDrawable(context, R.drawable.shape_common_dash_divide);
        } else {
            // The TypedArray is recycled as soon as the drawable is read, which returns the pooled
            // array.
            final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
            divider = styledAttributes.getDrawable(0);
            styledAttributes.recycle();
        }
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Any value other than the two LinearLayoutManager constants is rejected, so onDraw and
        // getItemOffsets only ever see these two cases.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;

    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * The line spans the parent's width inside its left and right padding and sits just below each
     * child's bottom margin, dividerSize tall. For example, a child with bottom 100 and
     * bottomMargin 8 gets a divider from y 108 to 110. The fixed size is used rather than the
     * drawable's own height, so the divider matches the offset reserved in getItemOffsets.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView v = new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //计算每个item位置的时候，都会考虑到decoration
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Mirror of drawVertical: each divider is a dividerSize-wide strip to the right of a child's
     * right margin, spanning the parent's height inside its top and bottom padding.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Vertical lists reserve dividerSize px under each item, which is the height
            // drawVertical paints.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            // Horizontal lists reserve dividerSize px, the width drawn, to the right of each item.
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
