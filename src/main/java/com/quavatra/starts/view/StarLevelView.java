/*
 * Draws a row of five stars: each star is first painted in the empty paint, then painted again in
 * the full paint, clipped from its left edge to the current level. setLevelWithAnimation animates
 * level from 0 to the clamped target over 600 ms and invalidates on every frame, so onDraw
 * repaints. onMeasure sizes the view to the stars, gaps and padding, and buildStar rebuilds one
 * shared Path for each star.
 */
package com.quavatra.starts.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars filled up to a level from 0 to 5 (fractions fill part of a star).
 */
public class StarLevelView extends View {

    private static final int STAR_COUNT = 5;
    private static final long ANIMATION_DURATION = 600;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * starSize and starGap are pixels from 18 dp and 4 dp times the screen density; density 2
     * gives 36 px stars with 8 px gaps.
     */
    private final float starSize;
    private final float starGap;
    /**
     * The level currently drawn, written only by the animator; it starts at 0, so the stars show
     * empty until the first animation.
     */
    private float level;
    private ValueAnimator animator;

    public StarLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 18 * density;
        starGap = 4 * density;
        emptyPaint.setColor(0xFFDDD5E8);
        fullPaint.setColor(0xFFF5A623);
    }

    /**
     * Fills the stars from none up to level, which is kept between 0 and 5.
     */
    public void setLevelWithAnimation(float level) {
        // Out-of-range input is pinned: 7 becomes 5 and -1 becomes 0.
        float target = Math.max(0, Math.min(STAR_COUNT, level));
        // Cancelling the running animation keeps its listener from overwriting level while the new
        // one runs.
        if (animator != null) {
            animator.cancel();
        }
        // Each call starts from 0, so the stars refill from empty rather than moving from the
        // previous level.
        animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            this.level = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this is 5 × 36 + 4 × 8 = 212 px plus horizontal padding; resolveSize lets
        // an exact or at-most parent spec override it.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starGap);
            buildStar(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // Share of star i that is full: for level 3.5, stars 0–2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float fill = Math.max(0, Math.min(1, level - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left fraction of the star's square shows only that part in the
                // full paint; restore drops the clip before the next star.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(starPath, fullPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Sets starPath to a five-pointed star in the square of starSize at left, top.
     */
    private void buildStar(float left, float top) {
        float centerX = left + starSize / 2;
        float centerY = top + starSize / 2;
        float outer = starSize / 2;
        // The inner corners sit at 0.4 of the tip radius, which sets how deep the notches between
        // tips are.
        float inner = outer * 0.4f;
        starPath.reset();
        // Ten points alternate tips and inner corners 36° (π/5) apart, starting at -90° so the
        // first tip points straight up.
        for (int point = 0; point < 10; point++) {
            float radius = point % 2 == 0 ? outer : inner;
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float x = centerX + (float) (radius * Math.cos(angle));
            float y = centerY + (float) (radius * Math.sin(angle));
            if (point == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
