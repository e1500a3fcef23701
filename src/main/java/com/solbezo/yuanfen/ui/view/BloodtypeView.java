/*
 * Custom layout for the blood-type pairing screen: it inflates its own children, sends taps to a
 * BloodTypePresenter, and acts as that presenter's BloodTypeContract view. Every constructor goes
 * through init. Init stores the context, finds the child views, creates the presenter, sizes the
 * background image and binds one shared click handler. Picking a type comes back through
 * showMaleBloodType and showFemaleBloodType, and navigateToPair opens BloodPairActivity with both
 * choices.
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
import com.solbezo.yuanfen.ui.activity.BloodPairActivity;
import com.solbezo.yuanfen.ui.mvp.contract.BloodTypeContract;
import com.solbezo.yuanfen.ui.presenter.BloodTypePresenter;
import com.solbezo.yuanfen.view.PathAnimTextView;

public class BloodtypeView extends RelativeLayout implements BloodTypeContract.BloodTypeView {

    // ── 字段 ────────────────────────────────────────────────────
    private Context context;

    private TextView  maleText;
    private TextView  femaleText;
    private Button    startButton;
    private ImageView bloodImage;

    private PathAnimTextView paintView;

    private BloodTypePresenter presenter;

    /**
     * One handler serves the two type labels and the start button; it tells them apart by
     * reference, not by id.
     */
    private final ClickHandler clickHandler = new ClickHandler();

    // ── 构造器 ──────────────────────────────────────────────────
    public BloodtypeView(Context context) {
        super(context);
        init(context);
    }

    public BloodtypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BloodtypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // ── 初始化 ──────────────────────────────────────────────────
    private void init(Context context) {
        // The order matters: the context must be set before inflating, and the views must be found
        // before the image is resized or listeners are attached, otherwise those fields would
        // still be null.
        this.context = context;
        initViews();
        adjustImageSize();
        bindListeners();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_bloodtype, this);
        bloodImage  = findViewById(R.id.imgBloodType);
        femaleText  = findViewById(R.id.tvFemaleBlood);
        maleText    = findViewById(R.id.tvMaleBlood);
        startButton = findViewById(R.id.btnBloodStart);
        paintView   = findViewById(R.id.paintBlood);
    }

    /** 按屏幕宽度等比调整背景图尺寸 */
    private void adjustImageSize() {

        // Created before bindListeners runs, so no click can reach a null presenter.
        presenter = new BloodTypePresenter(this);

        int screenWidth = CommonData.screenWidth;
        ViewGroup.LayoutParams params = bloodImage.getLayoutParams();
        params.width  = screenWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bloodImage.setLayoutParams(params);

        bloodImage.setMaxWidth(screenWidth);
        // Caps the height at 49/54 of the screen width, truncated: on a 1080-pixel-wide screen
        // that is (int)(1080 * 49 / 54) = 980 pixels.
        bloodImage.setMaxHeight((int) (screenWidth * 49.0 / 54.0));
    }

    private void bindListeners() {
        femaleText.setOnClickListener(clickHandler);
        maleText.setOnClickListener(clickHandler);
        startButton.setOnClickListener(clickHandler);
    }

    // ── BloodTypeView 接口实现 ────────────────────────────────────
    @Override
    public void showMaleBloodType(String bloodType) {
        maleText.setText(bloodType);
    }

    @Override
    public void showFemaleBloodType(String bloodType) {
        femaleText.setText(bloodType);
    }

    @Override
    public void navigateToPair(final String femaleBlood, final String maleBlood) {
        // Posted to the main thread so the callback may arrive from another thread while the view
        // changes and the activity start still run on the UI thread.
        YuanfenApp.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Enables the start button and hides the animated text view before leaving, so the
                // screen is usable again on return.
                setButtonEnable(true);
                paintView.setVisibility(GONE);

                Intent intent = new Intent(context, BloodPairActivity.class);
                // These keys must match what BloodPairActivity reads: the female type goes under
                // grilBlood and the male type under boyBlood.
                intent.putExtra("grilBlood", femaleBlood);
                intent.putExtra("boyBlood",  maleBlood);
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
    private final class ClickHandler extends NoDoubleClickListener {
        @Override
        public void onNoDoubleClick(View v) {

            if (v == femaleText) {
                // The female label opens the presenter's picker with index 1 and the male label
                // with index 0.
                presenter.showPicker(context, 1);

            } else if (v == maleText) {
                presenter.showPicker(context, 0);

            } else if (v == startButton) {
                // Taps on any view other than these three match no branch and do nothing.
                presenter.submit();
            }

        }
    }
}
