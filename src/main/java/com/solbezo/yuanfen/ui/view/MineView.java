/*
 * Profile tab built on BaseUIView. It shows the stored nickname, sex, avatar and star sign, and
 * offers links to user info, store rating, feedback, cache cleaning, about and privacy. initView
 * registers the view with EventBus, fills the profile through refreshUserInfo and decides whether
 * to recompute the cache size. After that, a MessageEvent with code 0 refreshes the profile on the
 * main thread. The shared RhythmUtil store is the state between this view and other screens: it
 * holds the profile values and the last cache-clear time.
 */
package com.solbezo.yuanfen.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.feedback.FeedbackAgent;
import com.solbezo.base.BaseUIView;
import com.solbezo.base.activity.WebH5Activity;
import com.solbezo.base.event.MessageEvent;
import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.util.BitmapStringUtils;
import com.solbezo.base.util.CommonData;
import com.solbezo.base.util.DataCleanManager;
import com.solbezo.base.util.RhythmUtil;
import com.solbezo.base.util.ToastTool;
import com.solbezo.base.view.CircleImageView;
import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.ui.activity.AboutActivity;
import com.solbezo.yuanfen.ui.activity.UserInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineView extends BaseUIView {

    // ── 字段 ────────────────────────────────────────────────────
    private CircleImageView avatarImage;    // 头像
    private TextView        nameText;       // 昵称
    private ImageView       sexImage;       // 性别图标
    private TextView        starText;       // 星座标签
    private TextView        infoText;       // 个人信息入口
    private TextView        praiseText;     // 给个好评
    private TextView        feedbackText;   // 意见反馈
    private TextView        cacheText;      // 清理缓存（显示大小）
    private TextView        aboutText;      // 关于我们
    private TextView        privacyText;    // 隐私政策

    /**
     * Built in initView, so initListener has to run after it.
     */
    private ClickHandler clickHandler;

    // ── 构造器 ──────────────────────────────────────────────────
    public MineView(Context context) {
        super(context);
    }

    // ── 初始化 ──────────────────────────────────────────────────
    @Override
    public void initData() {
        avatarImage  = findViewById(R.id.imgIcon);
        nameText     = findViewById(R.id.tvName);
        sexImage     = findViewById(R.id.imgSex);
        starText     = findViewById(R.id.tvStar);
        infoText     = findViewById(R.id.tvInfo);
        praiseText   = findViewById(R.id.tvPraise);
        feedbackText = findViewById(R.id.tvFeedback);
        cacheText    = findViewById(R.id.tvCache);
        aboutText    = findViewById(R.id.tvAbout);
        privacyText  = findViewById(R.id.tvPrivacy);
    }

    @Override
    public void initView() {
        // Each registration needs the matching unregister in onDetachedFromWindow; EventBus throws
        // if the same instance is registered twice without one.
        EventBus.getDefault().register(this);
        clickHandler = new ClickHandler();
        // Fills the profile views before the cache check, so a parse failure below cannot leave
        // them empty.
        refreshUserInfo();

        // 仅在上次清理后超过 60 秒才重新计算缓存显示
        try {
            String cleanStr = RhythmUtil.getValue("clear_cache_time");
            // The size is recomputed when no clear time is stored or the last clear was over
            // 60,000 ms ago. For example, a clear 30 s earlier shows 0K, while one 90 s earlier
            // triggers a fresh size.
            boolean needRefresh = TextUtils.isEmpty(cleanStr)
                    || System.currentTimeMillis() - Long.parseLong(cleanStr) > 60_000L;

            if (needRefresh) {
                cacheText.setText(DataCleanManager.getTotalCacheSize(context));
            } else {
                cacheText.setText("0K");
            }
        } catch (Exception e) {
            // A stored value that is not a number makes parseLong throw; the cache text then keeps
            // whatever the layout set.
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        infoText.setOnClickListener(clickHandler);
        avatarImage.setOnClickListener(clickHandler);
        praiseText.setOnClickListener(clickHandler);
        feedbackText.setOnClickListener(clickHandler);
        cacheText.setOnClickListener(clickHandler);
        aboutText.setOnClickListener(clickHandler);
        privacyText.setOnClickListener(clickHandler);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_mine;
    }

    // The tab leaves its window only with its activity, so the bus lets go of it then.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setChannelId(String channelId) {
        // no-op
    }

    // ── 用户信息刷新 ────────────────────────────────────────────
    private void refreshUserInfo() {
        // 昵称
        String name = RhythmUtil.getValue("nick_name");
        if (TextUtils.isEmpty(name)) {
            // With no nickname stored, a default is made from the current epoch seconds: 5,000,123
            // ms gives uid 5000 and the name yk_5000.
            long uid = System.currentTimeMillis() / 1000;
            nameText.setText("yk_" + uid);
            // Saved straight away, so later refreshes show the same name instead of making a new
            // one.
            RhythmUtil.saveValue("nick_name", "yk_" + uid);
        } else {
            nameText.setText(name);
        }

        // 性别
        String sex = RhythmUtil.getValue("user_sex");
        if (!TextUtils.isEmpty(sex)) {
            sexImage.setVisibility(VISIBLE);
            // Only the exact value 男 shows the male icon; any other non-empty value shows the
            // female icon, and an empty value hides the icon.
            if ("男".equals(sex)) {
                sexImage.setImageResource(R.drawable.icon_male);
            } else {
                sexImage.setImageResource(R.drawable.icon_female);
            }
        } else {
            sexImage.setVisibility(GONE);
        }

        // 头像
        String avatarBase64 = RhythmUtil.getValue("user_photo");
        if (!TextUtils.isEmpty(avatarBase64)) {
            // The stored avatar is a Base64 string decoded into a bitmap; with none stored, the
            // round app logo is shown.
            avatarImage.setImageBitmap(BitmapStringUtils.base64ToBitmap(avatarBase64));
        } else {
            avatarImage.setImageResource(R.drawable.ic_logo_round);
        }

        // 星座
        String star = RhythmUtil.getValue("user_star");
        if (TextUtils.isEmpty(star)) {
            starText.setVisibility(GONE);
        } else {
            starText.setVisibility(VISIBLE);
            starText.setText(star);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceive(MessageEvent event) {
        // Only code 0 triggers a refresh; events with other codes reach this method but are
        // ignored.
        if (event.getCode() == 0) {
            refreshUserInfo();
        }
    }

    // ── 点击处理内部类 ───────────────────────────────────────────
    private final class ClickHandler extends NoDoubleClickListener {
        @Override
        public void onNoDoubleClick(View v) {

            // The info text and the avatar both open UserInfoActivity.
            if (v == infoText || v == avatarImage) {
                Intent intent = new Intent(context, UserInfoActivity.class);
                context.startActivity(intent);

            } else if (v == praiseText) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + CommonData.PACKAGENAME));
                    startActivityWithAnim(intent);
                } catch (Exception e) {
                    ToastTool.showToast("您的手机上没有安装Android应用市场");
                    e.printStackTrace();
                }

            } else if (v == feedbackText) {
                // Opens the feedback thread first, then sets its contact field to a label
                // containing the app name.
                FeedbackAgent agent = new FeedbackAgent(context);
                agent.startDefaultThreadActivity();
                agent.getDefaultThread()
                        .setContact("用户来自" + getResources().getString(R.string.app_name));

            } else if (v == cacheText) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("是否现在清理？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The time is saved before clearing, so reopening the tab within 60
                        // seconds shows 0K without recomputing the size.
                        RhythmUtil.saveValue("clear_cache_time", "" + System.currentTimeMillis());
                        DataCleanManager.clearAllCache(context);
                        cacheText.setText("0K");
                    }
                });
                builder.show();

            } else if (v == aboutText) {
                Intent intent = new Intent(context, AboutActivity.class);
                context.startActivity(intent);

            } else if (v == privacyText) {
                Intent intent = new Intent(context, WebH5Activity.class);
                intent.putExtra("title", "隐私政策");
                // The privacy page is loaded from the app's bundled assets with a fixed title
                // extra.
                intent.putExtra("url", "file:////android_asset/privacy.htm");
                startActivityWithAnim(intent);
            }

        }
    }
}
