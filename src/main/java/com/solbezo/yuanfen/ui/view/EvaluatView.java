/*
 * Tab page of entry points built on BaseUIView, which supplies the inherited context,
 * startActivityWithAnim and the layout named by getLayoutId. initData finds nine test icons and
 * four tool layouts. initView creates the shared click handler and shows two of the layouts only
 * for a matching channel. initListener attaches that handler to all thirteen views. Each test icon
 * opens its own content activity with a title under the name extra; each tool layout opens its
 * activity with no extras.
 */
package com.solbezo.yuanfen.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solbezo.base.BaseUIView;
import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.util.CommonData;
import com.solbezo.base.util.RhythmUtil;
import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.ui.activity.AiQing_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.AlmanacActivity;
import com.solbezo.yuanfen.ui.activity.CaiFu_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.EGao_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.FaceActivity;
import com.solbezo.yuanfen.ui.activity.HisTodayActivity;
import com.solbezo.yuanfen.ui.activity.PalmsActivity;
import com.solbezo.yuanfen.ui.activity.QuWei_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.SheJiao_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.XingGe_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.YaLi_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.ZhiShang_Ceshi_Content;
import com.solbezo.yuanfen.ui.activity.ZhiYe_Ceshi_Content;

public class EvaluatView extends BaseUIView {

    // ── 字段 ────────────────────────────────────────────────────
    // 测评类图标
    private ImageView loveImage;
    private ImageView wealthImage;
    private ImageView charmImage;
    private ImageView funImage;
    private ImageView socialImage;
    private ImageView personalityImage;
    private ImageView pressureImage;
    private ImageView careerImage;
    private ImageView wisdomImage;

    // 工具类入口
    private LinearLayout palmsLayout;
    private LinearLayout faceLayout;
    private LinearLayout almanacLayout;
    private LinearLayout hisTodayLayout;

    /**
     * Created in initView, not at declaration, so initListener only works after initView has run;
     * otherwise every view would get a null listener.
     */
    private ClickHandler clickHandler;

    // ── 构造器 ──────────────────────────────────────────────────
    public EvaluatView(Context context) {
        super(context);
    }

    // ── 初始化 ──────────────────────────────────────────────────
    @Override
    public void initData() {
        // The four generic ids layout1 to layout4 hold the palms, face, almanac and history-today
        // entries, in that order.
        palmsLayout = findViewById(R.id.layout1);
        faceLayout  = findViewById(R.id.layout2);
        almanacLayout   = findViewById(R.id.layout3);
        hisTodayLayout  = findViewById(R.id.layout4);

        loveImage        = findViewById(R.id.aiqingImg);
        wealthImage      = findViewById(R.id.caifuImg);
        charmImage       = findViewById(R.id.egaoImg);
        funImage         = findViewById(R.id.quweiImg);
        socialImage      = findViewById(R.id.shejiaoImg);
        personalityImage = findViewById(R.id.xinggeImg);
        pressureImage    = findViewById(R.id.yaliImg);
        careerImage      = findViewById(R.id.zhiyeImg);
        wisdomImage      = findViewById(R.id.zhishangImg);
    }

    @Override
    public void initView() {
        clickHandler = new ClickHandler();

        // 渠道控制：特定渠道显示 palms / face 入口
        String channelId = RhythmUtil.getValue("channel");
        // Only when the stored channel value contains CommonData.channelId are the palms and face
        // entries made visible; otherwise they keep the visibility the layout gives them.
        if (channelId.contains(CommonData.channelId)) {
            palmsLayout.setVisibility(VISIBLE);
            faceLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void initListener() {
        // Every view gets the same handler instance; a view not bound here can never reach
        // onNoDoubleClick.
        palmsLayout.setOnClickListener(clickHandler);
        faceLayout.setOnClickListener(clickHandler);
        almanacLayout.setOnClickListener(clickHandler);
        hisTodayLayout.setOnClickListener(clickHandler);

        loveImage.setOnClickListener(clickHandler);
        wealthImage.setOnClickListener(clickHandler);
        charmImage.setOnClickListener(clickHandler);
        funImage.setOnClickListener(clickHandler);
        socialImage.setOnClickListener(clickHandler);
        personalityImage.setOnClickListener(clickHandler);
        pressureImage.setOnClickListener(clickHandler);
        careerImage.setOnClickListener(clickHandler);
        wisdomImage.setOnClickListener(clickHandler);
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout, so every id looked up in initData must exist in it.
        return R.layout.view_evaluate;
    }

    /**
     * Kept to satisfy the base class; channel handling here happens only through the stored value
     * read in initView.
     */
    @Override
    public void setChannelId(String channelId) {
        // no-op
    }

    // ── 点击处理内部类 ───────────────────────────────────────────
    private final class ClickHandler extends NoDoubleClickListener {
        @Override
        public void onNoDoubleClick(View v) {
            // A fresh Intent is made for each tap. The test branches add the name extra and the
            // target class to it, while the tool branches replace it with a new Intent that
            // carries no extras.
            Intent intent = new Intent();

            if (v == loveImage) {
                // Every test branch sends its own Chinese title under the same name key, so the
                // nine content activities share one extra key.
                intent.putExtra("name", "爱情测试");
                startActivityWithAnim(intent.setClass(EvaluatView.this.context, AiQing_Ceshi_Content.class));

            } else if (v == wealthImage) {
                intent.putExtra("name", "财富测试");
                startActivityWithAnim(intent.setClass(EvaluatView.this.context, CaiFu_Ceshi_Content.class));

            } else if (v == charmImage) {
                intent.putExtra("name", "恶搞测试");
                startActivityWithAnim(intent.setClass(EvaluatView.this.context, EGao_Ceshi_Content.class));

            } else if (v == funImage) {
                intent.putExtra("name", "趣味测试");
                startActivityWithAnim(intent.setClass(EvaluatView.this.context, QuWei_Ceshi_Content.class));

            } else if (v == socialImage) {
                intent.putExtra("name", "社交测试");
                startActivityWithAnim(intent.setClass(EvaluatView.this.context, SheJiao_Ceshi_Content.class));

            } else if (v == personalityImage) {
                intent.putExtra("name", "性格测试");
                startActivityWithAnim(intent.setClass(EvaluatView.this.context, XingGe_Ceshi_Content.class));

            } else if (v == pressureImage) {
                intent.putExtra("name", "压力测试");
                startActivityWithAnim(intent.setClass(EvaluatView.this.context, YaLi_Ceshi_Content.class));

            } else if (v == careerImage) {
                intent.putExtra("name", "职业测试");
                startActivityWithAnim(intent.setClass(EvaluatView.this.context, ZhiYe_Ceshi_Content.class));

            } else if (v == wisdomImage) {
                intent.putExtra("name", "智商测试");
                startActivityWithAnim(intent.setClass(EvaluatView.this.context, ZhiShang_Ceshi_Content.class));

            } else if (v == palmsLayout) {
                // Tool entries pass only the context and the target class; a tapped view that
                // matches no branch leaves the Intent unused and starts nothing.
                intent = new Intent(EvaluatView.this.context, PalmsActivity.class);
                startActivityWithAnim(intent);

            } else if (v == faceLayout) {
                intent = new Intent(EvaluatView.this.context, FaceActivity.class);
                startActivityWithAnim(intent);

            } else if (v == almanacLayout) {
                intent = new Intent(EvaluatView.this.context, AlmanacActivity.class);
                startActivityWithAnim(intent);

            } else if (v == hisTodayLayout) {
                intent = new Intent(EvaluatView.this.context, HisTodayActivity.class);
                startActivityWithAnim(intent);
            }

        }
    }
}
