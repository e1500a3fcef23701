/*
 * Traces text outline by outline as an animation. Attributes configure the stroke paint, the text
 * and the speed mode. When the size changes or updateText is called, rebuildPath splits the text
 * into lines that fit the width and turns each line into a glyph path with its own PathMeasure. A
 * ValueAnimator drives progress from 0 to 1 for the current contour, and onDraw draws that
 * fraction. Once a contour is complete, drawing moves to the next contour of the line and then to
 * the next line, starting a new animation each time.
 */
package com.solbezo.yuanfen.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.solbezo.yuanfen.R;

import java.util.ArrayList;

public final class PathAnimTextView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "Animation Text";
    /**
     * Speed mode read by startAnimation: mode 0 traces 600 px of path per second, mode 1 traces
     * 200, and mode 2 traces 400.
     */
    private int animMode = 2;
    /**
     * Accumulates the drawn segments. It is reset only in rebuildPath, so contours finished
     * earlier stay in it and keep being drawn while later ones animate.
     */
    private final Path segmentPath = new Path();
    private int textColor = 0xFF0000FF;
    private int textWidth = 1;
    private float textSize = 80f;
    private int lineCount = 1;
    private float strokeWidth = 2f;
    private String fontPath = "";
    /**
     * Holds one PathMeasure per line, in line order; currentMeasure and contourIndex point at the
     * one being traced.
     */
    private final ArrayList<PathMeasure> measures = new ArrayList();
    private PathMeasure currentMeasure;
    private int contourIndex;
    /**
     * Stores the exclusive end index of each line in text; the last entry is always text.length().
     */
    private final ArrayList<Integer> lineBreaks = new ArrayList();
    private ValueAnimator animator;
    private float progress;
    private float lineSpacing;
    /**
     * Set once measureWidth sees a width spec that is not EXACTLY. Line breaking then uses the
     * text width capped by the parent's width instead of the view's own width.
     */
    private boolean wrapWidth;
    public boolean animationFinished = false;

    public PathAnimTextView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public PathAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public PathAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    @SuppressLint("Recycle")
    public void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PathAnimTextView);
            // Each color and size falls back to its field default when the attribute is absent.
            textColor = arr.getColor(R.styleable.PathAnimTextView_paintTextColor, 0xFF0000FF);

            textSize = arr.getFloat(R.styleable.PathAnimTextView_paintTextSize, textSize);

            strokeWidth = arr.getFloat(R.styleable.PathAnimTextView_paintTextStrokeWidth, strokeWidth);

            String attrString = arr.getString(R.styleable.PathAnimTextView_paintText);
            if (!TextUtils.isEmpty(attrString)) {
                text = attrString;
            }
            TypedValue value = new TypedValue();
            // The raw data of the value is used as the mode, so it maps straight onto the 0, 1 and
            // 2 cases in startAnimation. Without the attribute the mode stays 2.
            if (arr.getValue(R.styleable.PathAnimTextView_paintMode, value)) {
                animMode = value.data;
            }

            attrString = arr.getString(R.styleable.PathAnimTextView_paintTextTypeface);
            if (!TextUtils.isEmpty(attrString)) {
                fontPath = attrString;
            }
            lineSpacing = arr.getFloat(R.styleable.PathAnimTextView_paintTextLineSpacing, lineSpacing);
        }

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        if (!TextUtils.isEmpty(fontPath)) {
            paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
        }
        // The stroke style draws only glyph outlines, which are the shapes the path segments
        // trace.
        paint.setStyle(Paint.Style.STROKE);
        // Rounded up so the measured width is never smaller than the text's fractional width.
        textWidth = (int) Math.ceil(paint.measureText(text));
    }

    /**
     * Only stores the text. Unlike updateText, it does not rebuild textWidth, the line breaks or
     * the paths.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Walks the per-character widths and starts a new line at the first character whose width
     * pushes the running sum over maxWidth, restarting the sum with that character's width. With
     * 30 px characters and a 70 px limit, the sums run 30, 60, 90, so index 2 opens the second
     * line. The extra zero slot at the end of textWidths adds nothing. When wrapWidth is set, the
     * parent must be a ViewGroup.
     */
    public void computeLineBreaks() {
        float[] textWidths = new float[text.length() + 1];
        paint.getTextWidths(text, 0, text.length(), textWidths);
        lineBreaks.clear();
        // 分行宽度计算
        int maxWidth = wrapWidth ? (textWidth > ((ViewGroup) getParent()).getWidth()
                ? ((ViewGroup) getParent()).getWidth() : textWidth) : getWidth();
        float widthSum = 0f;
        for (int i = 0; i <= textWidths.length - 1; i++) {
            widthSum += textWidths[i];
            if (widthSum > maxWidth) {
                lineBreaks.add(i);
                widthSum = textWidths[i];
            }
        }
        lineBreaks.add(text.length());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops further progress updates and invalidations once the view leaves the
        // window.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Line breaks and baseline spacing depend on the view's width and height, so the paths are
        // rebuilt on every size change.
        rebuildPath();
    }

    /**
     * An empty or null argument keeps the current text. The method still re-measures, requests
     * layout, rebuilds the paths and restarts the trace from the first line.
     */
    public void updateText(String newText) {

        if (!TextUtils.isEmpty(newText)) {
            text = newText;
        }
        textWidth = (int) Math.ceil(paint.measureText(text));
        requestLayout();
        rebuildPath();

        startAnimation();

    }

    private void rebuildPath() {
        segmentPath.reset();
        Path filledPath = new Path();
        computeLineBreaks();
        lineCount = lineBreaks.size();
        measures.clear();
        // Splits the height left after the line boxes and twice the ascent-to-top gap evenly over
        // the lines. With height 300, textSize 80, two lines and a 10 px gap, space is (300 - 160
        // - 20) / 2 = 60, so the baselines land at 80 and 220.
        float space = (getHeight() - textSize * lineCount
                - (paint.getFontMetrics().ascent - paint.getFontMetrics().top) * 2) / lineCount;
        for (int i = 0; i <= lineCount - 1; i++) {
            if (i > 0) {
                // Each later line runs from the previous break to its own break, and the baseline
                // for line i is textSize * (i + 1) + space * i.
                paint.getTextPath(text, lineBreaks.get(i - 1), lineBreaks.get(i), 0, textSize * (i + 1) + space * i, filledPath);
            } else {
                paint.getTextPath(text, 0, lineBreaks.get(i), 0, textSize * (i + 1), filledPath);
            }
            measures.add(new PathMeasure(filledPath, false));
        }
        contourIndex = 0;
        // lineBreaks always holds at least the final text.length() entry, so measures is never
        // empty and index 0 exists.
        currentMeasure = measures.get(contourIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentMeasure != null) {
            // Draws the current contour up to progress times its length. With startWithMoveTo set
            // to true, each segment starts as its own subpath in segmentPath.
            currentMeasure.getSegment(0.0f, currentMeasure.getLength() * progress, segmentPath, true);
            canvas.drawPath(segmentPath, paint);
            if (progress >= 1) {
                // nextContour advances the same measure to the next glyph outline of this line.
                // The code switches to the next line's measure only when the current line's
                // contours run out.
                if (currentMeasure.nextContour()) {
                    startAnimation();
                } else {
                    if (contourIndex < measures.size() - 1) {
                        contourIndex++;
                        currentMeasure = measures.get(contourIndex);
                        startAnimation();
                    } else {
                        // 动画完毕
                        animationFinished = true;
                    }
                }
            }
        }
    }

    /**
     * Requires currentMeasure to be set, so rebuildPath has to have run first. Each call restarts
     * progress at 0 for the current contour and clears the finished flag.
     */
    private void startAnimation() {
        animationFinished = false;
        if (animator != null) {
            // A new text replaces the trace still running, so only one animator writes progress.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Duration scales with contour length: in mode 2, a 1200 px contour takes 1200 / 400 *
        // 1000 = 3000 ms. Any other mode keeps the animator's default duration.
        switch (animMode) {
            case 0:
                animator.setDuration((long) (currentMeasure.getLength() / 600f * 1000));
                break;
            case 1:
                animator.setDuration((long) (currentMeasure.getLength() / 200f * 1000));
                break;
            case 2:
                animator.setDuration((long) (currentMeasure.getLength() / 400f * 1000));
                break;
            default:
                break;
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the new fraction and invalidates the view, so onDraw redraws
                // and checks whether the contour is complete.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }


    /**
     * An EXACTLY spec uses the given size. Otherwise the width is the measured text width, capped
     * by the spec size under AT_MOST, and wrapWidth is switched on for line breaking.
     */
    private int measureWidth(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = textWidth;
            wrapWidth = true;
            if (mode == MeasureSpec.AT_MOST) {
                //至多的模式,不能超过父控件给定的值
                result = Math.min(result, size);
            }
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // The height covers one font box (bottom minus top) per line plus lineSpacing between
            // lines; a 100 px box, two lines and spacing 10 give 210. lineCount comes from the
            // last rebuildPath and is 1 before any rebuild.
            result = (int) ((paint.getFontMetrics().bottom - paint.getFontMetrics().top) * lineCount + lineSpacing * (lineCount - 1));
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

}
