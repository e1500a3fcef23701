package com.quavatra.starts.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quavatra.starts.cache.StarsCache;
import com.quavatra.starts.model.MonthStars;
import com.quavatra.starts.model.TodayStars;
import com.quavatra.starts.model.TomorrowStars;
import com.quavatra.starts.model.WeekStars;
import com.quavatra.starts.model.YearStars;
import com.solbezo.base.util.CommonData;
import com.solbezo.base.util.HttpClientHelper;
import com.solbezo.base.util.RhythmUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The horoscope service on the app's host: GET /horoscope?sign=&period=&date=&key=, where period is
 * today, tomorrow, week, month or year and date is the phone's day. The fetch methods block, so
 * they run off the main thread. On success the answer's JSON is cached under
 * getKeyPrefix() + sign + "_" + period and the parsed answer is returned; on any failure, null.
 */
public class StarsApi {

    private static final String PATH = "/horoscope";

    /**
     * The start of today's cache keys, e.g. "stars_20240131_".
     */
    public static String getKeyPrefix() {
        return StarsCache.KEY_ROOT + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "_";
    }

    /**
     * key is the service key; empty means the stored "stars_key" (the same holds for each fetch).
     */
    public static TodayStars fetchToday(Context context, String sign, String key) {
        return fetch(context, sign, "today", key, TodayStars.class);
    }

    public static TomorrowStars fetchTomorrow(Context context, String sign, String key) {
        return fetch(context, sign, "tomorrow", key, TomorrowStars.class);
    }

    public static WeekStars fetchWeek(Context context, String sign, String key) {
        return fetch(context, sign, "week", key, WeekStars.class);
    }

    public static MonthStars fetchMonth(Context context, String sign, String key) {
        return fetch(context, sign, "month", key, MonthStars.class);
    }

    public static YearStars fetchYear(Context context, String sign, String key) {
        return fetch(context, sign, "year", key, YearStars.class);
    }

    private static <T> T fetch(Context context, String sign, String period, String key, Class<T> type) {
        if (TextUtils.isEmpty(key)) {
            key = RhythmUtil.getValue("stars_key");
        }
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        HttpClient client = HttpClientHelper.getHttpClient();
        try {
            String url = CommonData.HOST + PATH + "?sign=" + URLEncoder.encode(sign, "UTF-8") + "&period=" + period
                    + "&date=" + date + "&key=" + URLEncoder.encode(key.trim(), "UTF-8");
            HttpResponse response = client.execute(new HttpGet(url));
            String json = EntityUtils.toString(response.getEntity(), "UTF-8");
            if (response.getStatusLine().getStatusCode() != 200) {
                return null;
            }
            T stars = JSONObject.parseObject(json, type);
            if (stars != null) {
                String prefix = getKeyPrefix();
                StarsCache.write(context, prefix, prefix + sign + "_" + period, json);
            }
            return stars;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            HttpClientHelper.release();
        }
    }
}
