/*
 * Builds a screen with four tappable images stacked in a staircase, a four-page pager of article
 * links, and shooting stars that fly across the top area. initData must run first, because it
 * binds the views that initView sizes, tags and pages. initView creates the click listener that
 * initListener attaches, so initListener must come after it. initView also starts a background
 * thread (this class's run) that sends message 0 to the handler at random intervals until the
 * Activity finishes. The handler then adds one animated star on the handler's thread. A single
 * listener reads the string tag of the tapped view and opens either a local HTML asset page or
 * PairActivity.
 */
package com.solbezo.yuanfen.ui.view;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbezo.base.BaseUIView;
import com.solbezo.base.activity.WebH5Activity;
import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.util.CommonData;
import com.solbezo.base.util.DisplayUtil;
import com.solbezo.base.view.RVPIndicator;
import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.ui.adapter.ListPagerAdapter;
import com.solbezo.yuanfen.ui.activity.PairActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Implements Runnable so that the view itself is the loop body of the star thread. The context
 * must be an Activity that is also a LifecycleOwner, because run and showShootingStar cast it to
 * both.
 */
public class PairView extends BaseUIView implements Runnable {
    private PairClickListener clickListener;
    /**
     * Created in initView with the no-argument constructor, so it delivers messages on the Looper
     * of the thread that ran initView. run calls it from the background thread.
     */
    private Handler handler;
    private Random random;

    private RelativeLayout topLayout;
    /**
     * Running total of the four image heights, added up in initView and then used to size the
     * background. Calling initView a second time would add the heights again.
     */
    private int contentHeight = 0;
    private ImageView backgroundImage;
    private ImageView nameImage;
    private ImageView zodiacImage;
    private ImageView constellationImage;
    private ImageView bloodTypeImage;

    private RVPIndicator indicator;
    private ViewPager viewPager;
    private ListPagerAdapter adapter;
    private List<String> titles;
    private List<View> pageViews;

    private View nameView;
    private View bloodView;
    private TextView bloodInfo1;
    private TextView bloodInfo2;
    private TextView bloodInfo3;
    private TextView bloodInfo4;
    private TextView bloodInfo5;
    private TextView bloodInfo6;

    private View zodiacView;
    private TextView zodiacInfo1;
    private TextView zodiacInfo2;
    private TextView zodiacInfo3;
    private TextView zodiacInfo4;
    private TextView zodiacInfo5;


    private View constellationView;
    private TextView constellationInfo1;
    private TextView constellationInfo2;
    private TextView constellationInfo3;
    private TextView constellationInfo4;
    private TextView constellationInfo5;
    private TextView constellationInfo6;

    public PairView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_pair;
    }

    @Override
    public void initData() {
        topLayout = findViewById(R.id.layoutTop);
        backgroundImage = findViewById(R.id.imgbg);
        nameImage = findViewById(R.id.imgName);
        zodiacImage = findViewById(R.id.imgZodiac);
        constellationImage = findViewById(R.id.imgConstellation);
        bloodTypeImage = findViewById(R.id.imgBloodType);

        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewPager1);


        // Inflated with no parent and not attached. The pager adapter places these page views
        // later.
        nameView = LayoutInflater.from(context).inflate(R.layout.view_pair_name_item, null, false);

        zodiacView = LayoutInflater.from(context).inflate(R.layout.view_pair_zodiac_item, null, false);
        // All three detail pages reuse the ids tvInfo1 to tvInfoN, so each lookup must go through
        // its own inflated page view.
        zodiacInfo1 = zodiacView.findViewById(R.id.tvInfo1);
        zodiacInfo2 = zodiacView.findViewById(R.id.tvInfo2);
        zodiacInfo3 = zodiacView.findViewById(R.id.tvInfo3);
        zodiacInfo4 = zodiacView.findViewById(R.id.tvInfo4);
        zodiacInfo5 = zodiacView.findViewById(R.id.tvInfo5);


        constellationView = LayoutInflater.from(context).inflate(R.layout.view_pair_constellation_item, null, false);
        constellationInfo1 = constellationView.findViewById(R.id.tvInfo1);
        constellationInfo2 = constellationView.findViewById(R.id.tvInfo2);
        constellationInfo3 = constellationView.findViewById(R.id.tvInfo3);
        constellationInfo4 = constellationView.findViewById(R.id.tvInfo4);
        constellationInfo5 = constellationView.findViewById(R.id.tvInfo5);
        constellationInfo6 = constellationView.findViewById(R.id.tvInfo6);


        bloodView = LayoutInflater.from(context).inflate(R.layout.view_pair_blood_item, null, false);
        bloodInfo1 = bloodView.findViewById(R.id.tvInfo1);
        bloodInfo2 = bloodView.findViewById(R.id.tvInfo2);
        bloodInfo3 = bloodView.findViewById(R.id.tvInfo3);
        bloodInfo4 = bloodView.findViewById(R.id.tvInfo4);
        bloodInfo5 = bloodView.findViewById(R.id.tvInfo5);
        bloodInfo6 = bloodView.findViewById(R.id.tvInfo6);
    }

    @Override
    public void initView() {
        random = new Random();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    showShootingStar();
                }
            }
        };

        clickListener = new PairClickListener();

        // Spare screen width beyond 320dp, split into four equal parts. For example, if
        // screenWidth is 1080 px and dip2px(320) returns 960, deltaMargin is 30.
        int deltaMargin = (CommonData.screenWidth - DisplayUtil.dip2px(320)) / 4;

        //界面元素初始化
        RelativeLayout.LayoutParams nameLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The base widths halve down the stack (160, 80, 40, 20 dp), and each image gets the same
        // extra margin. With the numbers above, this image is 480 + 30 = 510 px wide.
        nameLayoutParams.width = DisplayUtil.dip2px(160) + deltaMargin;
        // Keeps a 98:108 height-to-width ratio, truncated to an int. For example, 510 * 98 / 108 =
        // 462.77, which becomes 462.
        nameLayoutParams.height = (int) (nameLayoutParams.width * 98f / 108f);
        nameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        nameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        nameImage.setLayoutParams(nameLayoutParams);
        // Tags "1" to "4" on the four images are passed unchanged as the "type" extra to
        // PairActivity.
        nameImage.setTag("1");
        contentHeight += nameLayoutParams.height;

        RelativeLayout.LayoutParams zodiacLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        zodiacLayoutParams.width = DisplayUtil.dip2px(80) + deltaMargin;
        zodiacLayoutParams.height = (int) (zodiacLayoutParams.width * 98f / 108f);
        // Each later image sits below and to the left of the one before it. Starting from the
        // image pinned to the top-right corner, this steps down toward the left.
        zodiacLayoutParams.addRule(RelativeLayout.BELOW,R.id.imgName);
        zodiacLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.imgName);
        zodiacImage.setLayoutParams(zodiacLayoutParams);
        zodiacImage.setTag("2");
        contentHeight += zodiacLayoutParams.height;

        RelativeLayout.LayoutParams constellationtypeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        constellationtypeLayoutParams.width = DisplayUtil.dip2px(40) + deltaMargin;
        constellationtypeLayoutParams.height = (int) (constellationtypeLayoutParams.width * 98f / 108f);
        constellationtypeLayoutParams.addRule(RelativeLayout.BELOW,R.id.imgZodiac);
        constellationtypeLayoutParams.addRule(RelativeLayout.LEFT_OF,R.id.imgZodiac);
        constellationImage.setLayoutParams(constellationtypeLayoutParams);
        constellationImage.setTag("3");

        contentHeight += constellationtypeLayoutParams.height;

        RelativeLayout.LayoutParams bloodTypeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bloodTypeLayoutParams.width = DisplayUtil.dip2px(20) + deltaMargin;
        bloodTypeLayoutParams.height = (int) (bloodTypeLayoutParams.width * 98f / 108f);
        bloodTypeLayoutParams.addRule(RelativeLayout.BELOW,R.id.imgConstellation);
        bloodTypeLayoutParams.addRule(RelativeLayout.LEFT_OF,R.id.imgConstellation);
        bloodTypeImage.setLayoutParams(bloodTypeLayoutParams);
        bloodTypeImage.setTag("4");

        contentHeight += bloodTypeLayoutParams.height;

        RelativeLayout.LayoutParams bgLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bgLayoutParams.width = CommonData.screenWidth;
        // The background spans the full screen width and is as tall as the four stacked images
        // plus 50dp.
        bgLayoutParams.height = contentHeight + DisplayUtil.dip2px(50);
        backgroundImage.setLayoutParams(bgLayoutParams);

        //viewpage初始化
        pageViews = new ArrayList<View>();
        // Page order in pageViews is name, zodiac, constellation, blood. The indicator and the
        // adapter both receive these titles.
        titles = Arrays.asList(getResources().getStringArray(R.array.pair_items));
        pageViews.add(nameView);
        pageViews.add(zodiacView);
        pageViews.add(constellationView);
        pageViews.add(bloodView);


        indicator.setTabItemTitles(titles);
        adapter = new ListPagerAdapter(pageViews, titles);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager, 0);
        // With four pages, a limit of 3 keeps every page alive beside the current one. The
        // inflated page views and their listeners are therefore never torn down.
        viewPager.setOffscreenPageLimit(3);

        // On every detail page, tag N selects the asset file infoN.html and the title at index N -
        // 1 of the matching array in PairClickListener.
        zodiacInfo1.setTag("1");
        zodiacInfo2.setTag("2");
        zodiacInfo3.setTag("3");
        zodiacInfo4.setTag("4");
        zodiacInfo5.setTag("5");

        constellationInfo1.setTag("1");
        constellationInfo2.setTag("2");
        constellationInfo3.setTag("3");
        constellationInfo4.setTag("4");
        constellationInfo5.setTag("5");
        constellationInfo6.setTag("6");

        bloodInfo1.setTag("1");
        bloodInfo2.setTag("2");
        bloodInfo3.setTag("3");
        bloodInfo4.setTag("4");
        bloodInfo5.setTag("5");
        bloodInfo6.setTag("6");

        //启动流星线程
        new Thread(this).start();
    }

    @Override
    public void initListener() {
        // clickListener is null until initView has run, so calling this method earlier would
        // attach no listener.
        nameImage.setOnClickListener(clickListener);
        zodiacImage.setOnClickListener(clickListener);
        constellationImage.setOnClickListener(clickListener);
        bloodTypeImage.setOnClickListener(clickListener);


        zodiacInfo1.setOnClickListener(clickListener);
        zodiacInfo2.setOnClickListener(clickListener);
        zodiacInfo3.setOnClickListener(clickListener);
        zodiacInfo4.setOnClickListener(clickListener);
        zodiacInfo5.setOnClickListener(clickListener);

        constellationInfo1.setOnClickListener(clickListener);
        constellationInfo2.setOnClickListener(clickListener);
        constellationInfo3.setOnClickListener(clickListener);
        constellationInfo4.setOnClickListener(clickListener);
        constellationInfo5.setOnClickListener(clickListener);
        constellationInfo6.setOnClickListener(clickListener);

        bloodInfo1.setOnClickListener(clickListener);
        bloodInfo2.setOnClickListener(clickListener);
        bloodInfo3.setOnClickListener(clickListener);
        bloodInfo4.setOnClickListener(clickListener);
        bloodInfo5.setOnClickListener(clickListener);
        bloodInfo6.setOnClickListener(clickListener);
    }

    /**
     * Picks a branch by identity comparison against the stored view fields. Only views that carry
     * a numeric tag reach the parsing branches.
     */
    private final class PairClickListener extends NoDoubleClickListener {

        @Override
        public void onNoDoubleClick(View v) {
            if (v == bloodInfo1 || v == bloodInfo2
                    || v == bloodInfo3 || v == bloodInfo4
                    || v == bloodInfo5 || v == bloodInfo6) {
                String[] bloodTitle = {"四种血型的起源", "四大血型的魅力所在", "颜值最高的血型男", "最完美血型", "大智若愚的血型排行榜", "各种血型的发展历史"};
                // For example, a tap on the third blood-type text gives tag "3". That opens
                // html/blood/info3.html with bloodTitle[2] as its title.
                String tag = v.getTag().toString();
                int index = Integer.parseInt(tag);
                Intent intent = new Intent(context, WebH5Activity.class);
                intent.putExtra("url", "file:///android_asset/html/blood/info" + tag + ".html");
                intent.putExtra("title", bloodTitle[index - 1]);
                context.startActivity(intent);
            } else if (v == zodiacInfo1 || v == zodiacInfo2
                    || v == zodiacInfo3 || v == zodiacInfo4
                    || v == zodiacInfo5) {
                String[] zodiacTitle = {"善解人意 和这些生肖在一起很舒服", "记仇心重 经常会找机会伺机报复的生肖", "诚挚待人 总是释放善意的四大生肖", "不知好歹 经常选择性遗忘他人恩惠的生肖", "爱和异性搭讪 但撩了人就跑的生肖女"};
                // Same pattern as the blood branch. zodiacTitle has five entries, matching tags 1
                // to 5.
                String tag = v.getTag().toString();
                int index = Integer.parseInt(tag);
                Intent intent = new Intent(context, WebH5Activity.class);
                intent.putExtra("url", "file:///android_asset/html/zodiac/info" + tag + ".html");
                intent.putExtra("title", zodiacTitle[index - 1]);
                context.startActivity(intent);
            } else if (v == constellationInfo1 || v == constellationInfo2
                    || v == constellationInfo3 || v == constellationInfo4
                    || v == constellationInfo5 || v == constellationInfo6) {
                String[] constellationTitle = {"解析十二星座520告白成功指数","恋爱中接受不了女强男弱的星座男","一和恋人争吵 就爱删对方微信表示不满的星座","十二星座分手后复合几率排行榜","把日子过得跟谍战片一般的星座夫妻","最喜欢给男票做求生欲测试的星座女"};
                // Same pattern, with six titles for tags 1 to 6. The asset folder here is
                // constell.
                String tag = v.getTag().toString();
                int index = Integer.parseInt(tag);
                Intent intent = new Intent(context, WebH5Activity.class);
                intent.putExtra("url", "file:///android_asset/html/constell/info" + tag + ".html");
                intent.putExtra("title", constellationTitle[index - 1]);
                context.startActivity(intent);
            } else if (v == nameImage || v == zodiacImage || v == constellationImage || v == bloodTypeImage) {
                // Image taps open PairActivity rather than a web page, passing the image's tag "1"
                // to "4" as a string.
                Intent intent = new Intent(context, PairActivity.class);
                intent.putExtra("type", v.getTag().toString());
                context.startActivity(intent);
            }
        }

    }

    @Override
    public void run() {
        // isFinishing is checked before each message. Sending through the handler moves the view
        // work off this background thread.
        while (!((Activity) context).isFinishing()) {
            handler.sendEmptyMessage(0);
            // nextInt(150) returns 0 to 149, so the pause between stars is 70 to 219 ms.
            long interval = random.nextInt(150) + 70;
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                // An interrupt is only printed and does not end the loop. Only the Activity
                // finishing stops it.
                e.printStackTrace();
            }
        }
        // Clears any star requests still queued once the loop ends.
        handler.removeMessages(0);
    }

    private void showShootingStar() {
        // A message can arrive after the loop has seen the Activity finishing, so this is checked
        // again here. While the Activity is stopped no star could animate, so none is added.
        if (((Activity) context).isFinishing()
                || !((LifecycleOwner) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        // Star edge is 10 to 39 dp, chosen anew for each star.
        final int starSize = DisplayUtil.dip2px(10 + random
                .nextInt(30));
        // Horizontal start ranges from screenWidth/3 to screenWidth/3 + 1.5*screenWidth. For width
        // 1080 that is 360 to 1980 px, so many stars start off the right edge and drift into view.
        int xPosition = random.nextInt(CommonData.screenWidth * 3 / 2 + 1)
                + CommonData.screenWidth / 3;
        final ImageView star = new ImageView(context);
        star.setImageResource(R.drawable.wish_liuxing);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                starSize, starSize);
        // A negative top margin equal to the star's size places it just above the top edge of
        // topLayout.
        params.setMargins(xPosition, -starSize, 0, 0);
        topLayout.addView(star, params);
        // Moves the star left and down by the same distance, screenHeight, so it travels on a
        // 45-degree diagonal.
        TranslateAnimation ta = new TranslateAnimation(0,
                -CommonData.screenHeight, 0, CommonData.screenHeight);
        ta.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the star when its flight ends, so stars do not pile up in topLayout.
                topLayout.removeView(star);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        // Each star flies for 3000 to 5499 ms, so stars on the same path move at different speeds.
        ta.setDuration(3000 + random.nextInt(2500));
        star.startAnimation(ta);
    }

    @Override
    public void setChannelId(String channelId) {

    }

}
