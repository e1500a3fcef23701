/*
 * Hosts the zodiac compatibility screen. It inflates the zodiac layout, sizes the header image to
 * the screen width, and forwards taps on the two zodiac labels and the start button to a
 * ZodiacPresenter created with this view. The presenter talks back through the CompatibilityView
 * methods: it sets the chosen zodiac texts, toggles the start button and reaches the
 * path-animation view. When navigateToPair is called, the view re-enables the button, hides the
 * animation and opens ZodiacPairActivity with both zodiac names.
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
import com.solbezo.yuanfen.ui.activity.ZodiacPairActivity;
import com.solbezo.yuanfen.ui.mvp.contract.CompatibilityContract;
import com.solbezo.yuanfen.ui.presenter.ZodiacPresenter;
import com.solbezo.yuanfen.view.PathAnimTextView;

public class ZodiacView extends RelativeLayout implements CompatibilityContract.CompatibilityView {
    private Context context;
    private ImageView zodiacImage;
    private TextView femaleText;
    private TextView maleText;
    private Button startButton;
    private PathAnimTextView paintView;
    private ZodiacPresenter presenter;
    /**
     * Created by the field initializer, which runs before any constructor body, so the listener
     * already exists when bindClickListeners attaches it.
     */
    private ButtonClickListener clickListener = new ButtonClickListener();

    public ZodiacView(Context context) {
        super(context);
        initialize(context);

    }

    public ZodiacView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ZodiacView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * The order matters: the presenter setup, the image sizing and the listeners all use views
     * that initViews looks up from the inflated layout, so initViews must run first.
     */
    private void initialize(Context context) {
        this.context = context;
        initViews();
        initPresenterAndImage();
        bindClickListeners();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_zodiac, this);
        zodiacImage = findViewById(R.id.imgZodiac);
        femaleText = findViewById(R.id.tvFemale);
        maleText = findViewById(R.id.tvMale);
        startButton = findViewById(R.id.btnZodiacStart);
        paintView = findViewById(R.id.paintZodiac);
    }

    /**
     * The image spans the full screen width and its height is capped at 49/54 of that width; with
     * a 1080 px screen the cap is (int)(1080 * 49 / 54) = 980 px.
     */
    private void initPresenterAndImage() {
        presenter = new ZodiacPresenter(this);
        int imageWidth = CommonData.screenWidth;
        ViewGroup.LayoutParams layoutParams = zodiacImage.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        zodiacImage.setLayoutParams(layoutParams);
        zodiacImage.setMaxWidth(imageWidth);
        zodiacImage.setMaxHeight((int) (imageWidth * 49.0 / 54.0));
    }

    private void bindClickListeners() {
        femaleText.setOnClickListener(clickListener);
        maleText.setOnClickListener(clickListener);
        startButton.setOnClickListener(clickListener);
    }

    /**
     * Left empty, so this view neither shows nor hides any loading indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Zodiac page interaction: choose zodiac, submit cross-compatibility.
     */
    private final class ButtonClickListener extends NoDoubleClickListener {

        /**
         * Each of the three registered views maps to one presenter call: the female label picks
         * with 1, the male label picks with 0, and the start button submits. Any other view is
         * ignored.
         */
        @Override
        public void onNoDoubleClick(View v) {
            if (v == femaleText) {
                presenter.pickZodiac(context, 1);
            } else if (v == maleText) {
                presenter.pickZodiac(context, 0);
            } else if (v == startButton) {
                presenter.submit();
            }
        }
    }

    @Override
    public PathAnimTextView getPaintView() {
        return paintView;
    }

    @Override
    public void setMaleZodiac(String zodiac) {
        maleText.setText(zodiac);
    }

    @Override
    public void setFemaleZodiac(String zodiac) {
        femaleText.setText(zodiac);
    }

    @Override
    public void navigateToPair(final String grilZodiac, final String boyZodiac) {
        // The work is wrapped for the main thread because it changes view state and starts an
        // activity.
        YuanfenApp.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                setButtonEnable(true);
                paintView.setVisibility(GONE);
                Intent intent = new Intent(context, ZodiacPairActivity.class);
                // The extra keys are spelled "grilZodiac" and "boyZodiac", and the receiving
                // activity has to read them under exactly these names.
                intent.putExtra("grilZodiac", grilZodiac);
                intent.putExtra("boyZodiac", boyZodiac);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public void setButtonEnable(boolean enable) {
        startButton.setEnabled(enable);
    }
}
