/*
 * Welcome screen with a single button. Once a listener is registered, a tap saves the welcome
 * version and the first-launch time and then notifies the listener. Without a listener, taps do
 * nothing and nothing is saved.
 */
package com.solbezo.yuanfen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.util.CommonData;
import com.solbezo.base.util.RhythmUtil;
import com.solbezo.yuanfen.R;

public class WelcomeView extends RelativeLayout {

    private WelcomeClickListener clickListener;

    private Button welcomeButton;
    private int[] welcomeImageIds = null;

    public WelcomeView(Context context) {
        super(context);
        init();
    }

    private void init() {
        bindButton();
    }

    private void bindButton() {
        // Inflates the welcome layout into this view and keeps a reference only to the button.
        welcomeButton = (Button) LayoutInflater.from(getContext()).inflate(R.layout.activity_firstwelcome, this, true).findViewById(R.id.welcome_button);
        welcomeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onNoDoubleClick(View v) {
                if (clickListener != null) {
                    RhythmUtil.saveValue("first_welcome_version", CommonData.FIRST_WELCOME_VERSION);
                    // The first-load time is stored as a string of epoch milliseconds.
                    RhythmUtil.saveValue("first_load_app", System.currentTimeMillis() + "");
                    clickListener.onWelcomeClick();
                }

            }
        });
    }

    /**
     * Must be set before the user taps, because a tap made earlier is dropped.
     */
    public void setWelcomeClickListener(WelcomeClickListener listener) {
        this.clickListener = listener;
    }

    public interface WelcomeClickListener {
        void onWelcomeClick();
    }


}
