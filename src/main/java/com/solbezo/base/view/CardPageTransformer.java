package com.solbezo.base.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows overlapping pages as a stack of cards: the further a page is from the centre, the smaller
 * and fainter it is (each effect can be turned off) and the lower it lies, so the centre card is
 * drawn on top.
 */
public class CardPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.5f;
    private static final float SCALE_STEP = 0.45f;
    private static final float MIN_ALPHA = 0.3f;
    private static final float ALPHA_STEP = 0.6f;

    private boolean scaleEnabled;
    private boolean alphaEnabled;

    public void setOptions(boolean scaleEnabled, boolean alphaEnabled) {
        this.scaleEnabled = scaleEnabled;
        this.alphaEnabled = alphaEnabled;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.abs(position);
        if (scaleEnabled) {
            float scale = Math.max(MIN_SCALE, 1 - SCALE_STEP * distance);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
        if (alphaEnabled) {
            page.setAlpha(Math.max(MIN_ALPHA, 1 - ALPHA_STEP * distance));
        }
        ViewCompat.setTranslationZ(page, -distance);
    }
}
