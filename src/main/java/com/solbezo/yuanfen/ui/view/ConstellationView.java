/*
 * Custom layout for the zodiac-sign pairing screen, wired to a ConstellationPresenter through the
 * ConstellationContract view interface. Init stores the context and finds the child views. It then
 * creates the presenter, sizes the background image and asks the presenter to reset the signs, and
 * only after that binds one shared click handler. For each side, the icon and the label both open
 * that side's picker. showMaleSign and showFemaleSign draw the result back, and navigateToPair
 * opens ConstellPairActivity with both choices.
 */
package com.solbezo.yuanfen.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.util.CommonData;
import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.YuanfenApp;
import com.solbezo.yuanfen.ui.activity.ConstellPairActivity;
import com.solbezo.yuanfen.ui.mvp.contract.ConstellationContract;
import com.solbezo.yuanfen.ui.presenter.ConstellationPresenter;
import com.solbezo.yuanfen.view.PathAnimTextView;

public class ConstellationView extends RelativeLayout implements ConstellationContract.ConstellView {

    // ── 字段 ────────────────────────────────────────────────────
    private Context context;

    /**
     * Each side has an image and a text; both are clickable and both are updated together when a
     * sign is shown.
     */
    private ImageView femaleImage;
    private ImageView maleImage;
    private TextView  femaleText;
    private TextView  maleText;
    private Button    startButton;
    private ImageView constellationImage;

    private PathAnimTextView paintView;

    private ConstellationPresenter presenter;

    /**
     * One double-click-filtered handler is shared by all five clickable views and compares the
     * tapped view by reference.
     */
    private final ClickHandler clickHandler = new ClickHandler();

    // ── 构造器 ──────────────────────────────────────────────────
    public ConstellationView(Context context) {
        super(context);
        init(context);
    }

    public ConstellationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConstellationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // ── 初始化 ──────────────────────────────────────────────────
    private void init(Context context) {
        // The context is needed by the inflater, so it is set first; the image sizing and the
        // listeners both depend on the views that initViews finds.
        this.context = context;
        initViews();
        adjustImageSize();
        bindListeners();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_constellation, this);
        constellationImage = findViewById(R.id.imgConstellation);
        femaleImage        = findViewById(R.id.imgFemale);
        maleImage          = findViewById(R.id.imgMale);
        femaleText         = findViewById(R.id.tvFemale);
        maleText           = findViewById(R.id.tvMale);
        startButton        = findViewById(R.id.btnStart);
        paintView          = findViewById(R.id.paintConstell);
    }

    /** 按屏幕宽度等比调整背景图尺寸 */
    private void adjustImageSize() {

        // Created before any listener exists, so every click finds a presenter.
        presenter = new ConstellationPresenter(this);

        int screenWidth = CommonData.screenWidth;
        ViewGroup.LayoutParams params = constellationImage.getLayoutParams();
        params.width  = screenWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        constellationImage.setLayoutParams(params);

        constellationImage.setMaxWidth(screenWidth);
        // The height limit is the screen width times 49/54, truncated: a 720-pixel width gives
        // (int)(720 * 49 / 54) = 653 pixels.
        constellationImage.setMaxHeight((int) (screenWidth * 49.0 / 54.0));

        // Runs only after the presenter and every child view are set, so any call the presenter
        // makes back into this view during the reset finds non-null fields.
        presenter.resetSigns();
    }

    private void bindListeners() {
        femaleImage.setOnClickListener(clickHandler);
        femaleText.setOnClickListener(clickHandler);
        maleImage.setOnClickListener(clickHandler);
        maleText.setOnClickListener(clickHandler);
        startButton.setOnClickListener(clickHandler);
    }

    // ── ConstellView 接口实现 ─────────────────────────────────────
    @Override
    public void showMaleSign(String name, int iconResId) {
        // The icon resource and the display name are set together, so a side never shows one
        // sign's icon with another's name.
        maleImage.setImageResource(iconResId);
        maleText.setText(name);
    }

    @Override
    public void showFemaleSign(String name, int iconResId) {
        femaleImage.setImageResource(iconResId);
        femaleText.setText(name);
    }

    @Override
    public void navigateToPair(final String femaleConstell, final String maleConstell) {
        // Posted to the main thread so the Intent and the view changes happen on the UI thread
        // whatever thread the call arrives on.
        YuanfenApp.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Enables the start button and hides the animation view before the pair screen
                // opens.
                setButtonEnable(true);
                paintView.setVisibility(GONE);

                Intent intent = new Intent(context, ConstellPairActivity.class);
                // ConstellPairActivity must read the same keys: grilConstell holds the female sign
                // and boyConstell the male sign.
                intent.putExtra("grilConstell", femaleConstell);
                intent.putExtra("boyConstell",  maleConstell);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public PathAnimTextView getPaintView() {
        return paintView;
    }

    @Override
    public void setButtonEnable(boolean enable) {
        startButton.setEnabled(enable);
    }

    @Override
    public void onViewShown() { }

    @Override
    public void onViewHidden() { }
    
    // ── 点击处理内部类 ───────────────────────────────────────────
    private class ClickHandler extends NoDoubleClickListener {
        @Override
        public void onNoDoubleClick(View v) {

            // Here the female side uses picker index 0 and the male side index 1, the reverse of
            // the blood-type screen.
            if (v == femaleText || v == femaleImage) {
                presenter.showPicker(context, 0);

            } else if (v == maleText || v == maleImage) {
                presenter.showPicker(context, 1);

            } else if (v == startButton) {
                // Views outside these branches are never bound, so the start button is the last
                // case handled.
                presenter.submit();
            }

        }
    }
}
