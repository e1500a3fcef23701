package com.solbezo.base.view;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinning progress indicator shown while a screen loads.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }
}
