package com.quavatra.starts.base;

/**
 * Told when a swipe-back gesture asks the screen to close.
 */
public interface SwipeBackListener {

    void onFinishRequested(int index);
}
