/*
 * Custom layout for the name-matching screen, acting as the ScoreContract view for a
 * NameMatchPresenter. Init stores the context, finds the two name inputs, the start button, the
 * image and the animation view, then creates the presenter and scales the image. Finally it
 * attaches the start listener. A tap hands the input and animation views to the presenter. Its
 * result comes back through navigateToPair, which opens NamePairActivity with both names and a
 * numeric difference.
 */
package com.solbezo.yuanfen.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.util.CommonData;
import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.YuanfenApp;
import com.solbezo.yuanfen.ui.activity.NamePairActivity;
import com.solbezo.yuanfen.ui.mvp.contract.ScoreContract;
import com.solbezo.yuanfen.ui.presenter.NameMatchPresenter;
import com.solbezo.yuanfen.view.PathAnimTextView;

public class NameView extends RelativeLayout implements ScoreContract.ScoreView {

    // ── 字段 ────────────────────────────────────────────────────
    private Context context;

    private EditText firstNameInput;
    private EditText secondNameInput;
    private Button   startButton;
    private ImageView nameImage;

    private PathAnimTextView paintView;

    /**
     * Created in adjustImageSize, which runs before bindListeners, so the start click always has a
     * presenter.
     */
    private NameMatchPresenter presenter;

    // ── 构造器 ──────────────────────────────────────────────────
    public NameView(Context context) {
        super(context);
        init(context);
    }

    public NameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // ── 初始化 ──────────────────────────────────────────────────
    private void init(Context context) {
        // The context must be set before inflation, and the views must be found before the image
        // is resized or the button is wired.
        this.context = context;
        initViews();
        adjustImageSize();
        bindListeners();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_name, this);
        nameImage       = findViewById(R.id.imgName);
        firstNameInput  = findViewById(R.id.etName1);
        secondNameInput = findViewById(R.id.etName2);
        startButton     = findViewById(R.id.btnNameStart);
        paintView       = findViewById(R.id.patv3);
    }

    /** 按屏幕宽度等比调整背景图尺寸 */
    private void adjustImageSize() {

        // Made before the listener is bound so no tap can reach a null presenter.
        presenter = new NameMatchPresenter(this);

        int screenWidth = CommonData.screenWidth;
        ViewGroup.LayoutParams params = nameImage.getLayoutParams();
        params.width  = screenWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        nameImage.setLayoutParams(params);

        nameImage.setMaxWidth(screenWidth);
        // The height limit is 49/54 of the screen width, truncated: 1080 pixels wide gives a
        // 980-pixel cap.
        nameImage.setMaxHeight((int) (screenWidth * 49.0 / 54.0));
    }

    private void bindListeners() {
        // Only the start button is clickable. The EditTexts and the animation view are passed as
        // views rather than strings, so the presenter gets them directly.
        startButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                presenter.matchNames(firstNameInput, secondNameInput, paintView);
            }
        });
    }

    // ── ScoreView 接口实现 ────────────────────────────────────────
    @Override
    public void navigateToPair(final String grilName, final String boyName, final int diff) {
        // Posted to the main thread so the button, the animation view and the activity start are
        // handled on the UI thread whatever thread calls this.
        YuanfenApp.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                setButtonEnable(true);
                paintView.setVisibility(GONE);

                Intent intent = new Intent(context, NamePairActivity.class);
                // The difference travels as a string, so a diff of 3 arrives as "3" and
                // NamePairActivity has to read it as a string extra.
                intent.putExtra("strokesDiff", String.valueOf(diff));
                intent.putExtra("boyName",  boyName);
                intent.putExtra("grilName", grilName);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void setButtonEnable(boolean enable) {
        // Used by navigateToPair to enable the start button before leaving; the presenter can also
        // call it through the ScoreView interface.
        startButton.setEnabled(enable);
    }

    @Override
    public void onViewShown() { }

    @Override
    public void onViewHidden() { }
}
