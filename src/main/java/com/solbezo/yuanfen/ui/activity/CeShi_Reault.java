/*
 * Shows a test result handed in by the caller. initData takes the name extra as the result text
 * and titles the screen 测试结果. The back and continue images both just close the screen.
 */
package com.solbezo.yuanfen.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbezo.base.BaseActivity;
import com.solbezo.yuanfen.R;

/**
 * 测试结果
 */
public class CeShi_Reault extends BaseActivity implements View.OnClickListener {

    private TextView result_Text;
    private ImageView backButton, continueButton;
    private TextView titleText;

    String result;

    @Override
    public void initViews() {
        result_Text = findViewById(R.id.result_Text);
        backButton = findViewById(R.id.imgBack);
        continueButton = findViewById(R.id.jixuImg);
        titleText = findViewById(R.id.tvTitle);

    }

    @Override
    public void initData() {
        result = getIntent().getStringExtra("name");
        // If the extra is missing, result is null and the text view gets nothing useful.
        result_Text.setText(result);
        titleText.setText("测试结果");
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and continue share one case, so both finish this activity and return to the
        // previous screen. Any other view id falls through with no effect.
        switch (v.getId()) {
            case R.id.imgBack:
            case R.id.jixuImg:
                this.finish();
                break;

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ceshi_reault;
    }
}
