/*
 * Shows a card carousel and, below it, five tabbed detail pages (today, tomorrow, week, month,
 * year) that are filled with results loaded through a StarsPresenter. initData inflates the five
 * pages and finds the root views and the today views. initView needs those pages, so it must run
 * after initData; it builds both pagers, their adapters and the presenter, then starts the first
 * load. In initListener, choosing a carousel card sets currentPage and choosing a tab sets
 * currentTab; either one triggers the presenter load for that pair, keyed by the title of the
 * carousel page. The presenter answers through showLoading and one showX method per tab, and each
 * of these either formats its model into the matching page with placeholder defaults or turns the
 * loading text into a reload link.
 */
package com.solbezo.yuanfen.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.starts.model.MonthStars;
import com.quavatra.starts.model.TodayStars;
import com.quavatra.starts.model.TomorrowStars;
import com.quavatra.starts.model.WeekStars;
import com.quavatra.starts.model.YearStars;
import com.quavatra.starts.view.StarLevelView;
import com.solbezo.base.BaseUIView;
import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.util.CommonData;
import com.solbezo.base.view.CardPageTransformer;
import com.solbezo.base.view.LoopViewPager;
import com.solbezo.base.view.RVPIndicator;
import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.ui.adapter.ConstellationPagerAdapter;
import com.solbezo.yuanfen.ui.adapter.ListPagerAdapter;
import com.solbezo.yuanfen.ui.mvp.contract.LoadContract;
import com.solbezo.yuanfen.ui.presenter.StarsPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the LoadView callbacks, and the presenter created in initView is handed this
 * instance, so every result it produces comes back through showLoading, updateTab and the five
 * showX methods below.
 */
public class StarView extends BaseUIView implements LoadContract.LoadView {

    /**
     * The carousel whose selected page title is the key passed to every load call; touches on
     * starLayout are replayed into it.
     */
    private LoopViewPager loopPager;
    /**
     * The detail pager that holds the five pages of pageViews; the indicator tabs drive it.
     */
    private ViewPager pager;
    private List<View> pageViews;
    /**
     * Shows the loading message while a request runs and, after a result of the wrong type,
     * becomes the underlined reload link.
     */
    private TextView loadingText;
    /**
     * todayPage and tomorrowPage are inflated from the same layout, so they contain the same ids;
     * a lookup gets the right view only because it runs on the right page.
     */
    private View todayPage;
    private View tomorrowPage;
    private View weekPage;
    private View monthPage;
    private View yearPage;
    /**
     * The today references are found in initData. All the tomorrow, week, month and year
     * references below stay null until their tab is first selected in the indicator listener, so
     * their showX methods rely on that selection having happened first.
     */
    private TextView todayMatchStars;
    private TextView todayLuckyColor;
    private TextView todayLuckyNumber;
    private TextView todayContent;
    private StarLevelView todayTotalFortune;
    private StarLevelView todayHealthyFortune;
    private StarLevelView todayMoneyFortune;
    private StarLevelView todayLoveFortune;
    private StarLevelView todayWorkFortune;
    private TextView tomorrowMatchStars;
    private TextView tomorrowLuckyColor;
    private TextView tomorrowLuckyNumber;
    private TextView tomorrowContent;
    private StarLevelView tomorrowTotalFortune;
    private StarLevelView tomorrowHealthyFortune;
    private StarLevelView tomorrowMoneyFortune;
    private StarLevelView tomorrowLoveFortune;
    private StarLevelView tomorrowWorkFortune;
    private TextView weekHealthy;
    private TextView weekJob;
    private TextView weekLove;
    private TextView weekMoney;
    private TextView weekNumber;
    private TextView weekWork;
    private TextView monthAll;
    private TextView monthHealthy;
    private TextView monthLove;
    private TextView monthMoney;
    private TextView monthWork;
    private TextView yearAll;
    private TextView yearHealthy;
    private TextView yearLove;
    private TextView yearMoney;
    private TextView yearWork;
    private TextView yearStone;
    private RVPIndicator indicator;
    private ReloadClickListener reloadListener;
    private RelativeLayout starLayout;
    private ConstellationPagerAdapter pagerAdapter;
    /**
     * Position in the carousel; only the carousel's page change listener updates it.
     */
    private int currentPage = 0;
    /**
     * Index of the selected detail tab. It starts at 0 to match the tab that initView passes to
     * the indicator.
     */
    private int currentTab = 0;
    private StarsPresenter starPresenter;
    private ListPagerAdapter detailAdapter;
    /**
     * One list serves as both the indicator tab labels and the detail adapter's titles, so the two
     * always show the same text.
     */
    private List<String> starTitles;

    public StarView(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        // Root views come from the layout returned by getLayoutId.
        starLayout = findViewById(R.id.layoutStar);
        loopPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        pager = findViewById(R.id.viewPager1);

        loadingText = findViewById(R.id.tvLoading);

        // Each page is inflated with a null root and attachToRoot false, so none is attached here;
        // they become detail pages through pageViews in initView.
        todayPage = LayoutInflater.from(context).inflate(R.layout.view_stars_detail_today, null, false);
        tomorrowPage = LayoutInflater.from(context).inflate(R.layout.view_stars_detail_today, null, false);
        weekPage = LayoutInflater.from(context).inflate(R.layout.view_stars_detail_week, null, false);
        monthPage = LayoutInflater.from(context).inflate(R.layout.view_stars_detail_month, null, false);
        yearPage = LayoutInflater.from(context).inflate(R.layout.view_stars_detail_year, null, false);

        // The null check keeps the today lookup from running more than once. The indicator
        // listener repeats the same block, so selecting tab 0 works even if these fields were
        // never set.
        if (todayMatchStars == null) {
            todayMatchStars = todayPage.findViewById(R.id.tvMatchStars);
            todayLuckyColor = todayPage.findViewById(R.id.tvLuckyColor);
            todayLuckyNumber = todayPage.findViewById(R.id.tvLuckyNumber);
            todayContent = todayPage.findViewById(R.id.tvTodayContent);
            todayTotalFortune = todayPage.findViewById(R.id.rbTotalFortune);
            todayHealthyFortune = todayPage.findViewById(R.id.rbHealthyFortune);
            todayMoneyFortune = todayPage.findViewById(R.id.rbMoneyFortune);
            todayLoveFortune = todayPage.findViewById(R.id.rbLoveFortune);
            todayWorkFortune = todayPage.findViewById(R.id.rbWorkFortune);
        }
    }

    @Override
    public void initView() {
        // The presenter receives this view as the target of its callbacks.
        starPresenter = new StarsPresenter(context, this);

        reloadListener = new ReloadClickListener();

        // A limit of 7 keeps up to seven pages on each side of the current one alive, so the
        // overlapping neighbours stay laid out for the transformer to draw.
        loopPager.setOffscreenPageLimit(7);
        // A negative margin slides the neighbouring pages under the current one. For example, a
        // screen width of 1080 gives -(1080 * 2 / 3) = -720, which leaves the pages only a third
        // of the width apart.
        loopPager.setPageMargin(-(int) (CommonData.screenWidth * 2f / 3f));
        final CardPageTransformer cardTransformer = new CardPageTransformer();
        cardTransformer.setOptions(true, true);
        // Passing true makes the pager draw pages from last to first rather than first to last.
        loopPager.setPageTransformer(true, cardTransformer);

        pagerAdapter = new ConstellationPagerAdapter(context);

        loopPager.setAdapter(pagerAdapter);

        // The same title list feeds the indicator and the detail adapter below.
        starTitles = Arrays.asList(getResources().getStringArray(R.array.star_items));

        // The insertion order fixes the tab index of each page: 0 today, 1 tomorrow, 2 week, 3
        // month, 4 year.
        pageViews = new ArrayList<>();
        pageViews.add(todayPage);
        pageViews.add(tomorrowPage);
        pageViews.add(weekPage);
        pageViews.add(monthPage);
        pageViews.add(yearPage);

        indicator.setTabItemTitles(starTitles);

        detailAdapter = new ListPagerAdapter(pageViews, starTitles);
        pager.setAdapter(detailAdapter);
        // Binds the indicator to the detail pager at tab 0, which matches the starting value of
        // currentTab.
        indicator.setViewPager(pager, 0);
        // With five pages, a limit of 3 keeps every page alive while the middle tab is selected;
        // from either end it keeps all but the farthest page.
        pager.setOffscreenPageLimit(3);

        // The first load asks for today's data for carousel page 0. It runs before any listener is
        // set, so it does not wait for a selection event.
        starPresenter.loadToday(pagerAdapter.getPageTitle(currentPage).toString());
    }

    @Override
    public void initListener() {
        // Touches on the surrounding layout are forwarded to the star carousel
        starLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the pager's own result means the layout reports the touch as consumed
                // only when the pager handled it.
                return loopPager.dispatchTouchEvent(event);
            }

        });

        loopPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // A carousel change keeps the current tab and reloads that tab for the new page
                // title; a tab value outside 0 to 4 loads nothing.
                currentPage = position;
                if (currentTab == 0) {
                    starPresenter.loadToday(pagerAdapter.getPageTitle(currentPage).toString());
                } else if (currentTab == 1) {
                    starPresenter.loadTomorrow(pagerAdapter.getPageTitle(currentPage).toString());
                } else if (currentTab == 2) {
                    starPresenter.loadWeek(pagerAdapter.getPageTitle(currentPage).toString());
                } else if (currentTab == 3) {
                    starPresenter.loadMonth(pagerAdapter.getPageTitle(currentPage).toString());
                } else if (currentTab == 4) {
                    starPresenter.loadYear(pagerAdapter.getPageTitle(currentPage).toString());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Redraws the surrounding layout on every scroll frame while the cards move.
                if (starLayout != null) {
                    starLayout.invalidate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicator.setOnPageChangeListener(new RVPIndicator.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // currentTab follows the indicator index: 0 today, 1 tomorrow, 2 week, 3 month, 4
                // year. This order matches pageViews, the load dispatch in the carousel listener,
                // ReloadClickListener and updateTab.
                currentTab = position;
                // Each branch first finds its tab's views, once only, and then loads with the
                // current carousel title. The lookup has to come first because the matching showX
                // method writes into these fields.
                if (position == 0) {
                    if (todayMatchStars == null) {
                        todayMatchStars = todayPage.findViewById(R.id.tvMatchStars);
                        todayLuckyColor = todayPage.findViewById(R.id.tvLuckyColor);
                        todayLuckyNumber = todayPage.findViewById(R.id.tvLuckyNumber);
                        todayContent = todayPage.findViewById(R.id.tvTodayContent);
                        todayTotalFortune = todayPage.findViewById(R.id.rbTotalFortune);
                        todayHealthyFortune = todayPage.findViewById(R.id.rbHealthyFortune);
                        todayMoneyFortune = todayPage.findViewById(R.id.rbMoneyFortune);
                        todayLoveFortune = todayPage.findViewById(R.id.rbLoveFortune);
                        todayWorkFortune = todayPage.findViewById(R.id.rbWorkFortune);
                    }
                    starPresenter.loadToday(pagerAdapter.getPageTitle(currentPage).toString());
                } else if (position == 1) {
                    if (tomorrowMatchStars == null) {
                        tomorrowMatchStars = tomorrowPage.findViewById(R.id.tvMatchStars);
                        tomorrowLuckyColor = tomorrowPage.findViewById(R.id.tvLuckyColor);
                        tomorrowLuckyNumber = tomorrowPage.findViewById(R.id.tvLuckyNumber);
                        // This uses the tvTodayContent id because the tomorrow page is inflated
                        // from the today layout.
                        tomorrowContent = tomorrowPage.findViewById(R.id.tvTodayContent);
                        tomorrowTotalFortune = tomorrowPage.findViewById(R.id.rbTotalFortune);
                        tomorrowHealthyFortune = tomorrowPage.findViewById(R.id.rbHealthyFortune);
                        tomorrowMoneyFortune = tomorrowPage.findViewById(R.id.rbMoneyFortune);
                        tomorrowLoveFortune = tomorrowPage.findViewById(R.id.rbLoveFortune);
                        tomorrowWorkFortune = tomorrowPage.findViewById(R.id.rbWorkFortune);
                    }
                    starPresenter.loadTomorrow(pagerAdapter.getPageTitle(currentPage).toString());
                } else if (position == 2) {
                    // The week fields are resolved as a group, so one null check on weekHealthy
                    // stands for all six.
                    if (weekHealthy == null) {
                        weekHealthy = weekPage.findViewById(R.id.tvWeekHealthy);
                        weekJob = weekPage.findViewById(R.id.tvWeekJob);
                        weekLove = weekPage.findViewById(R.id.tvWeekLove);
                        weekMoney = weekPage.findViewById(R.id.tvWeekMoney);
                        weekNumber = weekPage.findViewById(R.id.tvWeekNumber);
                        weekWork = weekPage.findViewById(R.id.tvWeekWork);
                    }
                    starPresenter.loadWeek(pagerAdapter.getPageTitle(currentPage).toString());
                } else if (position == 3) {
                    // The month group follows the same pattern, with monthAll as its sentinel.
                    if (monthAll == null) {
                        monthAll = monthPage.findViewById(R.id.tvMonthAll);
                        monthHealthy = monthPage.findViewById(R.id.tvMonthHealthy);
                        monthLove = monthPage.findViewById(R.id.tvMonthLove);
                        monthMoney = monthPage.findViewById(R.id.tvMonthMoney);
                        monthWork = monthPage.findViewById(R.id.tvMonthWork);
                    }
                    starPresenter.loadMonth(pagerAdapter.getPageTitle(currentPage).toString());
                } else if (position == 4) {
                    // The year group includes yearStone, which showYear fills outside its parsing
                    // block.
                    if (yearAll == null) {
                        yearAll = yearPage.findViewById(R.id.tvYearAll);
                        yearHealthy = yearPage.findViewById(R.id.tvYearHealthy);
                        yearLove = yearPage.findViewById(R.id.tvYearLove);
                        yearMoney = yearPage.findViewById(R.id.tvYearMoney);
                        yearWork = yearPage.findViewById(R.id.tvYearWork);
                        yearStone = yearPage.findViewById(R.id.tvYearStone);
                    }
                    starPresenter.loadYear(pagerAdapter.getPageTitle(currentPage).toString());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class ReloadClickListener extends NoDoubleClickListener {

        @Override
        public void onNoDoubleClick(View v) {
            // This listener is attached only to loadingText, in the failure branches of the showX
            // methods, and showLoading clears it again.
            if (v == loadingText) {
                // Uses the same tab dispatch as the carousel listener and reruns the load for the
                // current carousel page and tab.
                if (currentTab == 0) {
                    starPresenter.loadToday(pagerAdapter.getPageTitle(currentPage).toString());
                } else if (currentTab == 1) {
                    starPresenter.loadTomorrow(pagerAdapter.getPageTitle(currentPage).toString());
                } else if (currentTab == 2) {
                    starPresenter.loadWeek(pagerAdapter.getPageTitle(currentPage).toString());
                } else if (currentTab == 3) {
                    starPresenter.loadMonth(pagerAdapter.getPageTitle(currentPage).toString());
                } else if (currentTab == 4) {
                    starPresenter.loadYear(pagerAdapter.getPageTitle(currentPage).toString());
                }
            }
        }
    }

    @Override
    public void updateTab(int index, int visibility) {
        // index follows the currentTab order; any other value changes nothing.
        if (index == 0) {
            todayPage.setVisibility(visibility);
        } else if (index == 1) {
            tomorrowPage.setVisibility(visibility);
        } else if (index == 2) {
            weekPage.setVisibility(visibility);
        } else if (index == 3) {
            monthPage.setVisibility(visibility);
        } else if (index == 4) {
            yearPage.setVisibility(visibility);
        }
    }

    @Override
    public void showLoading() {
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(context.getString(R.string.stars_detail_loading));
        // Removes the reload listener so that taps during a load start nothing.
        loadingText.setOnClickListener(null);
        // setFlags replaces every paint flag, so this drops the underline that a failed load set
        // and leaves only anti-aliasing.
        loadingText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void showToday(Object data) {
        // Any value that is not a TodayStars, null included, takes the failure branch at the end.
        if (data instanceof TodayStars) {
            TodayStars todayStars = (TodayStars) data;
            if (loadingText.getVisibility() == View.VISIBLE) {
                loadingText.setVisibility(View.GONE);
            }

            // Empty percentages default to "0%" so that the parse below always gets a number
            // string. Empty text fields get the placeholder text instead.
            if (TextUtils.isEmpty(todayStars.all)) {
                todayStars.all = "0%";
            }
            if (TextUtils.isEmpty(todayStars.health)) {
                todayStars.health = "0%";
            }
            if (TextUtils.isEmpty(todayStars.money)) {
                todayStars.money = "0%";
            }
            if (TextUtils.isEmpty(todayStars.love)) {
                todayStars.love = "0%";
            }
            if (TextUtils.isEmpty(todayStars.work)) {
                todayStars.work = "0%";
            }
            if (TextUtils.isEmpty(todayStars.QFriend)) {
                todayStars.QFriend = "无";
            }
            if (TextUtils.isEmpty(todayStars.color)) {
                todayStars.color = "无";
            }
            if (TextUtils.isEmpty(todayStars.summary)) {
                todayStars.summary = "无";
            }

            // replaceAll takes a regular expression, but "%" has no special meaning in one, so
            // every percent sign is simply removed.
            todayStars.all = todayStars.all.replaceAll("%", "");
            todayStars.health = todayStars.health.replaceAll("%", "");
            todayStars.money = todayStars.money.replaceAll("%", "");
            todayStars.love = todayStars.love.replaceAll("%", "");
            todayStars.work = todayStars.work.replaceAll("%", "");

            // Percentages are mapped onto a five-star scale
            todayTotalFortune.setLevelWithAnimation(Float.parseFloat(todayStars.all) / 100 * 5);
            // For example, "80%" becomes "80", and 80 / 100 * 5 = 4.0 stars; a defaulted "0%"
            // gives 0.
            todayHealthyFortune.setLevelWithAnimation(Float.parseFloat(todayStars.health) / 100 * 5);
            todayMoneyFortune.setLevelWithAnimation(Float.parseFloat(todayStars.money) / 100 * 5);
            todayLoveFortune.setLevelWithAnimation(Float.parseFloat(todayStars.love) / 100 * 5);
            todayWorkFortune.setLevelWithAnimation(Float.parseFloat(todayStars.work) / 100 * 5);

            todayMatchStars.setText(context.getString(R.string.stars_detail_match, todayStars.QFriend));
            todayLuckyColor.setText(context.getString(R.string.stars_detail_lucky_color, todayStars.color));
            // number is joined with "" so that the format argument is a string whatever the
            // field's type.
            todayLuckyNumber.setText(context.getString(R.string.stars_detail_tvlucky_number, todayStars.number + ""));
            todayContent.setText(todayStars.summary);

            // Makes the page visible again in case updateTab hid it.
            todayPage.setVisibility(View.VISIBLE);
        } else {
            // On a wrong-type result, the loading text becomes a link that reruns the current
            // tab's load through reloadListener.
            loadingText.setOnClickListener(reloadListener);
            loadingText.setText(context.getString(R.string.stars_detail_load_again));
            // setFlags replaces the anti-alias flag set by showLoading with the underline flag
            // alone.
            loadingText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    public void showTomorrow(Object data) {
        if (data instanceof TomorrowStars) {
            if (loadingText.getVisibility() == View.VISIBLE) {
                loadingText.setVisibility(View.GONE);
            }

            // Same defaults and five-star mapping as showToday, applied to the tomorrow
            // views.
            TomorrowStars tomorrowStars = (TomorrowStars) data;

            if (TextUtils.isEmpty(tomorrowStars.all)) {
                tomorrowStars.all = "0%";
            }
            if (TextUtils.isEmpty(tomorrowStars.health)) {
                tomorrowStars.health = "0%";
            }
            if (TextUtils.isEmpty(tomorrowStars.money)) {
                tomorrowStars.money = "0%";
            }
            if (TextUtils.isEmpty(tomorrowStars.love)) {
                tomorrowStars.love = "0%";
            }
            if (TextUtils.isEmpty(tomorrowStars.work)) {
                tomorrowStars.work = "0%";
            }
            if (TextUtils.isEmpty(tomorrowStars.QFriend)) {
                tomorrowStars.QFriend = "无";
            }
            if (TextUtils.isEmpty(tomorrowStars.color)) {
                tomorrowStars.color = "无";
            }
            if (TextUtils.isEmpty(tomorrowStars.summary)) {
                tomorrowStars.summary = "无";
            }

            tomorrowStars.all = tomorrowStars.all.replaceAll("%", "");
            tomorrowStars.health = tomorrowStars.health.replaceAll("%", "");
            tomorrowStars.money = tomorrowStars.money.replaceAll("%", "");
            tomorrowStars.love = tomorrowStars.love.replaceAll("%", "");
            tomorrowStars.work = tomorrowStars.work.replaceAll("%", "");

            tomorrowTotalFortune.setLevelWithAnimation(Float.parseFloat(tomorrowStars.all) / 100 * 5);
            tomorrowHealthyFortune.setLevelWithAnimation(Float.parseFloat(tomorrowStars.health) / 100 * 5);
            tomorrowMoneyFortune.setLevelWithAnimation(Float.parseFloat(tomorrowStars.money) / 100 * 5);
            tomorrowLoveFortune.setLevelWithAnimation(Float.parseFloat(tomorrowStars.love) / 100 * 5);
            tomorrowWorkFortune.setLevelWithAnimation(Float.parseFloat(tomorrowStars.work) / 100 * 5);

            tomorrowMatchStars.setText(context.getString(R.string.stars_detail_match, tomorrowStars.QFriend));
            tomorrowLuckyColor.setText(context.getString(R.string.stars_detail_lucky_color, tomorrowStars.color));
            tomorrowLuckyNumber.setText(context.getString(R.string.stars_detail_tvlucky_number, tomorrowStars.number + ""));
            tomorrowContent.setText(tomorrowStars.summary);

            // Shows the tomorrow page again in case updateTab hid it.
            tomorrowPage.setVisibility(View.VISIBLE);
        } else {
            // Failure is handled the same way as in showToday: the loading text becomes the
            // underlined reload link.
            loadingText.setOnClickListener(reloadListener);
            loadingText.setText(context.getString(R.string.stars_detail_load_again));
            loadingText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    public void showWeek(Object data) {
        if (data instanceof WeekStars) {
            if (loadingText.getVisibility() == View.VISIBLE) {
                loadingText.setVisibility(View.GONE);
            }

            WeekStars weekStars = (WeekStars) data;

            // For health, the label prefix is removed wherever it appears, and then the text is
            // cut at the fixed marker checked below.
            String healthy = weekStars.health;
            if (!TextUtils.isEmpty(healthy)) {
                if (healthy.contains("健康：")) {
                    healthy = healthy.replace("健康：", "");
                }
            } else {
                healthy = "无";
            }
            // Checked again because stripping can leave an empty string; a value that equals the
            // bare label prefix becomes "" and then the placeholder.
            if (!TextUtils.isEmpty(healthy)) {
                if (healthy.contains("作者")) {
                    // Keeps only the text before the first occurrence of the marker; a marker at
                    // index 0 leaves an empty string, which is shown as is.
                    healthy = healthy.subSequence(0, healthy.indexOf("作者")).toString();
                }
            } else {
                healthy = "无";
            }
            weekHealthy.setText(healthy);

            // The remaining fields only strip their own label prefix and are never cut at the
            // marker.
            String job = weekStars.job;
            if (!TextUtils.isEmpty(job)) {
                if (job.contains("求职：")) {
                    job = job.replace("求职：", "");
                }
            } else {
                job = "无";
            }
            weekJob.setText(job);

            String love = weekStars.love;
            if (!TextUtils.isEmpty(love)) {
                if (love.contains("恋爱：")) {
                    love = love.replace("恋爱：", "");
                }
            } else {
                love = "无";
            }
            weekLove.setText(love);

            String money = weekStars.money;
            if (!TextUtils.isEmpty(money)) {
                if (money.contains("财运：")) {
                    money = money.replace("财运：", "");
                }
            } else {
                money = "无";
            }
            weekMoney.setText(money);

            // weekth is shown in its string form, with no default for an empty value.
            weekNumber.setText("" + weekStars.weekth);

            String work = weekStars.work;
            if (!TextUtils.isEmpty(work)) {
                if (work.contains("工作：")) {
                    work = work.replace("工作：", "");
                }
            } else {
                work = "无";
            }
            weekWork.setText(work);

            // Shows the week page again in case updateTab hid it.
            weekPage.setVisibility(View.VISIBLE);
        } else {
            loadingText.setOnClickListener(reloadListener);
            loadingText.setText(context.getString(R.string.stars_detail_load_again));
            loadingText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    public void showMonth(Object data) {
        if (data instanceof MonthStars) {
            if (loadingText.getVisibility() == View.VISIBLE) {
                loadingText.setVisibility(View.GONE);
            }

            MonthStars monthStars = (MonthStars) data;

            // Empty month fields become the placeholder before the newline removal below, so that
            // removal never runs on an empty value.
            if (TextUtils.isEmpty(monthStars.all)) {
                monthStars.all = "无";
            }
            if (TextUtils.isEmpty(monthStars.health)) {
                monthStars.health = "无";
            }
            if (TextUtils.isEmpty(monthStars.love)) {
                monthStars.love = "无";
            }
            if (TextUtils.isEmpty(monthStars.money)) {
                monthStars.money = "无";
            }
            if (TextUtils.isEmpty(monthStars.work)) {
                monthStars.work = "无";
            }

            // Removes line breaks so that each field reads as a single run of text; for example,
            // "a\nb" shows as "ab".
            monthAll.setText(monthStars.all.replace("\n", ""));
            monthHealthy.setText(monthStars.health.replace("\n", ""));
            monthLove.setText(monthStars.love.replace("\n", ""));
            monthMoney.setText(monthStars.money.replace("\n", ""));
            monthWork.setText(monthStars.work.replace("\n", ""));

            monthPage.setVisibility(View.VISIBLE);
        } else {
            loadingText.setOnClickListener(reloadListener);
            loadingText.setText(context.getString(R.string.stars_detail_load_again));
            loadingText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    public void showYear(Object data) {
        if (data instanceof YearStars) {
            if (loadingText.getVisibility() == View.VISIBLE) {
                loadingText.setVisibility(View.GONE);
            }

            YearStars yearStars = (YearStars) data;

            // Empty year fields get the placeholder wrapped in the same bracket-and-quote form, so
            // the substring below treats them like real values. luckeyStone is shown as it is and
            // gets the bare placeholder.
            if (TextUtils.isEmpty(yearStars.mima)) {
                yearStars.mima = "[\"无\"]";
            }
            if (TextUtils.isEmpty(yearStars.health)) {
                yearStars.health = "[\"无\"]";
            }
            if (TextUtils.isEmpty(yearStars.love)) {
                yearStars.love = "[\"无\"]";
            }
            if (TextUtils.isEmpty(yearStars.finance)) {
                yearStars.finance = "[\"无\"]";
            }
            if (TextUtils.isEmpty(yearStars.career)) {
                yearStars.career = "[\"无\"]";
            }
            if (TextUtils.isEmpty(yearStars.luckeyStone)) {
                yearStars.luckeyStone = "无";
            }
            // Values arrive as ["..."]; strip the brackets and quotes
            try {
                // Example: for ["ab"], indexOf("[") + 2 = 2 skips the bracket and the quote, and
                // lastIndexOf("]") - 1 = 4 is the closing quote, so substring(2, 4) gives "ab".
                yearAll.setText(yearStars.mima.substring(yearStars.mima.indexOf("[") + 2, yearStars.mima.lastIndexOf("]") - 1));
                yearHealthy.setText(yearStars.health.substring(yearStars.health.indexOf("[") + 2, yearStars.health.lastIndexOf("]") - 1));
                yearLove.setText(yearStars.love.substring(yearStars.love.indexOf("[") + 2, yearStars.love.lastIndexOf("]") - 1));
                yearMoney.setText(yearStars.finance.substring(yearStars.finance.indexOf("[") + 2, yearStars.finance.lastIndexOf("]") - 1));
                yearWork.setText(yearStars.career.substring(yearStars.career.indexOf("[") + 2, yearStars.career.lastIndexOf("]") - 1));
            } catch (Exception e) {
                yearAll.setText("无");
                yearHealthy.setText("无");
                yearLove.setText("无");
                yearMoney.setText("无");
                yearWork.setText("无");
            }
            // The stone is set outside the try block, so it shows even when parsing fails.
            yearStone.setText(yearStars.luckeyStone);

            yearPage.setVisibility(View.VISIBLE);
        } else {
            loadingText.setOnClickListener(reloadListener);
            loadingText.setText(context.getString(R.string.stars_detail_load_again));
            loadingText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout that contains layoutStar, viewPager, indicator, viewPager1 and tvLoading,
        // which initData looks up.
        return R.layout.view_star;
    }

    @Override
    public void setChannelId(String channelId) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void clearContent() {

    }
}
