/*
 * Shows the almanac entry for a day. initData formats today's date, shows it and asks
 * AlmanacPresenter to query it. The presenter answers through the AlmanacView methods here:
 * showAlmanac fills the fields, showMessage writes into the date view, and setLoadingVisibility
 * drives the progress bar. Tapping the date hands control to the presenter's date picker.
 */
package com.solbezo.yuanfen.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbezo.base.BaseActivity;
import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.util.DisplayUtil;
import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.bean.AlmanacBean;
import com.solbezo.yuanfen.ui.mvp.contract.AlmanacContract;
import com.solbezo.yuanfen.ui.presenter.AlmanacPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlmanacActivity extends BaseActivity implements AlmanacContract.AlmanacView {
    private ImageView backButton;
    private TextView dateText, lunarDateText;
    private TextView yiText, jiText, baijiText, chongshaText;
    private TextView wuxingText, xiongshenText, jishenText;
    private ProgressBar progressBar;

    /**
     * Created in initData and used by the date click handler, so initData must run before that
     * listener can fire.
     */
    private AlmanacPresenter presenter;

    @Override
    public void initViews() {
        View rootView = LayoutInflater.from(this).inflate(getLayoutResId(), null);
        if (DisplayUtil.MIUISetStatusBarLightMode(this, true)) {
            setTranslucentStatus(this, rootView);
        }
        backButton = findViewById(R.id.imgBack);

        dateText = findViewById(R.id.tvDate);
        lunarDateText = findViewById(R.id.tvAldate);

        yiText = findViewById(R.id.tvYi);
        jiText = findViewById(R.id.tvJi);
        baijiText = findViewById(R.id.tvJiText);
        chongshaText = findViewById(R.id.tvChongText);

        wuxingText = findViewById(R.id.tvWuxing);
        xiongshenText = findViewById(R.id.tvXiongshen);
        jishenText = findViewById(R.id.tvJishen);

        progressBar = findViewById(R.id.pbLoading);
    }

    @Override
    public void initData() {
        presenter = new AlmanacPresenter(this, this);
        // Uses the device's default locale. The pattern gives a zero-padded year-month-day string
        // joined by dashes. That same string is shown in dateText and passed to queryAlmanac.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = simpleDateFormat.format(new Date());
        dateText.setText(today);

        presenter.queryAlmanac(today);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        dateText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                presenter.showDatePicker();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_almanac;
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void showMessage(String text) {
        // The message is written into the date view, replacing the date shown there.
        dateText.setText(text);
    }

    @Override
    public void showAlmanac(AlmanacBean bean) {
        // Every field of bean must be non-null because trim is called on each. The yinli text is
        // trimmed and shown with no fallback. For the other fields, an empty or whitespace-only
        // value shows 无. yi and ji are tested after trimming but shown as received, while the rest
        // are shown trimmed.
        lunarDateText.setText(bean.yinli.trim());

        yiText.setText(TextUtils.isEmpty(bean.yi.trim()) ? "无" : bean.yi);
        jiText.setText(TextUtils.isEmpty(bean.ji.trim()) ? "无" : bean.ji);
        baijiText.setText(TextUtils.isEmpty(bean.baiji.trim()) ? "无" : bean.baiji.trim());
        chongshaText.setText(TextUtils.isEmpty(bean.chongsha.trim()) ? "无" : bean.chongsha.trim());

        wuxingText.setText(TextUtils.isEmpty(bean.wuxing.trim()) ? "无" : bean.wuxing.trim());
        xiongshenText.setText(TextUtils.isEmpty(bean.xiongshen.trim()) ? "无" : bean.xiongshen.trim());
        jishenText.setText(TextUtils.isEmpty(bean.jishen.trim()) ? "无" : bean.jishen.trim());
    }

    /**
     * Empty: this view takes no action of its own on a load error or on completion.
     */
    @Override
    public void onLoadError() {

    }

    @Override
    public void onLoadCompleted() {

    }

}
