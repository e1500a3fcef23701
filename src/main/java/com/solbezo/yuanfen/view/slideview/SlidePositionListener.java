/*
 * Callbacks for a settled slide position and each new scroll offset.
 */
package com.solbezo.yuanfen.view.slideview;

public interface SlidePositionListener
{
    void onSlideToPosition(int position);
    void onSlideOffset(float offset);
}
