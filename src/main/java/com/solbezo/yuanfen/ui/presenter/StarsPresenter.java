/*
 * Loads horoscope data for one sign over five periods, and each method follows the same path. It
 * reads a cached JSON string from StarsCache under a key built from StarsApi.getKeyPrefix(), the
 * sign and a period suffix. On a cache hit the JSON is parsed with fastjson on the calling thread
 * and shown at once. On a miss the view shows loading, ThreadPool runs the StarsApi fetch, and the
 * result is posted back with runOnUiThread, so the context must be an Activity.
 */
package com.solbezo.yuanfen.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quavatra.starts.api.StarsApi;
import com.quavatra.starts.cache.StarsCache;
import com.quavatra.starts.model.MonthStars;
import com.quavatra.starts.model.TodayStars;
import com.quavatra.starts.model.TomorrowStars;
import com.quavatra.starts.model.WeekStars;
import com.quavatra.starts.model.YearStars;
import com.solbezo.base.mvp.BasePresenter;
import com.solbezo.base.util.ThreadPool;
import com.solbezo.yuanfen.ui.mvp.contract.LoadContract;

/**
 * 星座运势的加载：先读缓存，没有缓存时在后台线程加载
 */
public class StarsPresenter extends BasePresenter<LoadContract.LoadView> {

    private final String emptyText;
    /**
     * Used for cache reads and fetches, and cast to Activity to return fetched results to the UI
     * thread.
     */
    private Context context;
    /**
     * Checked for null before each call, including inside the posted UI callbacks, because it is
     * read again when they run.
     */
    private LoadContract.LoadView view;

    public StarsPresenter(Context context, LoadContract.LoadView view) {
        this.emptyText = "";
        this.context = context;
        this.view = view;
    }

    /**
     * The cache key here is prefix + star + "_today"; the other loaders differ only in this
     * suffix, the tab index 0 to 4 they pass to updateTab, and the model class.
     */
    public void loadToday(final String star) {
        String json = StarsCache.read(context, StarsApi.getKeyPrefix() + star + "_today");
        // Called on every load, cached or not, before the branch below.
        if (view != null) view.updateTab(0, View.GONE);

        // An empty or missing cache entry is the only case that triggers a fetch, and any
        // non-empty string is parsed as TodayStars.
        if (TextUtils.isEmpty(json)) {
            if (view != null) view.showLoading();
            ThreadPool.execute(() -> {
                TodayStars todayStars = StarsApi.fetchToday(context, star, "");
                ((Activity) context).runOnUiThread(() -> {
                    if (view != null) view.showToday(todayStars);
                });
            });

        } else {
            // Parsed synchronously, so a cache hit never shows the loading state.
            TodayStars todayStars = JSONObject.parseObject(json, TodayStars.class);
            if (view != null) view.showToday(todayStars);
        }
    }

    /**
     * Same flow as loadToday, with the "_tomorrow" suffix and tab index 1.
     */
    public void loadTomorrow(final String star) {
        String json = StarsCache.read(context, StarsApi.getKeyPrefix() + star + "_tomorrow");
        if (view != null) view.updateTab(1, View.GONE);

        if (TextUtils.isEmpty(json)) {
            if (view != null) view.showLoading();
            ThreadPool.execute(() -> {
                TomorrowStars tomorrowStars = StarsApi.fetchTomorrow(context, star, "");
                ((Activity) context).runOnUiThread(() -> {
                    if (view != null) view.showTomorrow(tomorrowStars);
                });
            });

        } else {
            TomorrowStars tomorrowStars = JSONObject.parseObject(json, TomorrowStars.class);
            if (view != null) view.showTomorrow(tomorrowStars);
        }
    }

    /**
     * Same flow as loadToday, with the "_week" suffix and tab index 2.
     */
    public void loadWeek(final String star) {
        String json = StarsCache.read(context, StarsApi.getKeyPrefix() + star + "_week");
        if (view != null) {
            view.updateTab(2, View.GONE);
        }

        if (TextUtils.isEmpty(json)) {

            if (view != null) view.showLoading();
            ThreadPool.execute(() -> {
                WeekStars weekStars = StarsApi.fetchWeek(context, star, "");
                ((Activity) context).runOnUiThread(() -> {
                    if (view != null) view.showWeek(weekStars);
                });
            });

        } else {
            WeekStars weekStars = JSONObject.parseObject(json, WeekStars.class);
            if (view != null) view.showWeek(weekStars);
        }
    }

    /**
     * Same flow as loadToday, with the "_month" suffix and tab index 3.
     */
    public void loadMonth(final String star) {
        String json = StarsCache.read(context, StarsApi.getKeyPrefix() + star + "_month");
        if (view != null) view.updateTab(3, View.GONE);
        if (TextUtils.isEmpty(json)) {
            if (view != null) view.showLoading();
            ThreadPool.execute(() -> {
                MonthStars monthStars = StarsApi.fetchMonth(context, star, "");
                ((Activity) context).runOnUiThread(() -> {
                    if (view != null) view.showMonth(monthStars);
                });
            });

        } else {
            MonthStars monthStars = JSONObject.parseObject(json, MonthStars.class);
            if (view != null) view.showMonth(monthStars);
        }
    }

    /**
     * Same flow as loadToday, with the "_year" suffix and tab index 4, and the cached JSON must
     * match YearStars for the parse below.
     */
    public void loadYear(final String star) {
        String json = StarsCache.read(context, StarsApi.getKeyPrefix() + star + "_year");
        if (view != null) view.updateTab(4, View.GONE);
        if (TextUtils.isEmpty(json)) {
            if (view != null) view.showLoading();
            ThreadPool.execute(() -> {
                YearStars yearStars = StarsApi.fetchYear(context, star, "");
                ((Activity) context).runOnUiThread(() -> {
                    if (view != null) view.showYear(yearStars);
                });
            });
        } else {
            YearStars yearStars = JSONObject.parseObject(json, YearStars.class);
            if (view != null) view.showYear(yearStars);
        }
    }

}
