/*
 * Base page for pair results. It binds the back arrow and the four text views of
 * activity_detail_pair; subclasses compute a score and texts from their own rules and call
 * showPair to fill the views.
 */
package com.solbezo.yuanfen.ui.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbezo.base.BaseActivity;
import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.util.DisplayUtil;
import com.solbezo.yuanfen.R;

/**
 * 配对结果页（activity_detail_pair）：双方、配对指数、短评和解说，子类按各自的规则算出结果。
 */
public abstract class PairResultActivity extends BaseActivity {

    private ImageView backImage;
    private TextView pairPercent;
    private TextView nameText;
    private TextView descText;
    private TextView infoText;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_detail_pair;
    }

    @Override
    public void initViews() {
        // The content view already gets the see-through status bar (BaseActivity.setContentView).
        DisplayUtil.MIUISetStatusBarLightMode(this, true);
        // Views are looked up here once. Until initViews runs these fields are null, so a subclass
        // may call showPair only after it.
        backImage = findViewById(R.id.imgBack);
        pairPercent = findViewById(R.id.tvPairPrecent);
        nameText = findViewById(R.id.tvName);
        descText = findViewById(R.id.tvDes);
        infoText = findViewById(R.id.tvInfo);
    }

    @Override
    public void initListeners() {
        // The back arrow only finishes this activity, which returns the user to the screen that
        // started it.
        backImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * The names line is HTML: the girl and the boy each get their own font color, with a small VS
     * between them. Score, verdict and analysis are set as plain text, and no percent sign is
     * added to the score.
     */
    protected void showPair(String girl, String boy, String score, String desc, String analysis) {
        nameText.setText(Html.fromHtml("<font color='#FF7F7E'>" + girl + "</font><font color='#828282'> <small>VS</small> </font><font color='#82B1FF'>" + boy + "</font>"));
        pairPercent.setText(score);
        descText.setText(desc);
        infoText.setText(analysis);
    }
}
