/*
 * Builds query paths for the two endpoints with string parameters URL-encoded. Each path becomes a
 * deferred Observable that runs one blocking GET and emits the body, and the client is released
 * through HttpClientHelper afterwards in every case.
 */
package com.solbezo.yuanfen.net;

import com.solbezo.base.util.CommonData;
import com.solbezo.base.util.HttpClientHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 老黄历和历史上的今天的接口，地址在 CommonData.HOST 下；结果是应答的正文
 */
public class ApiManager {

    private static final ApiManager instance = new ApiManager();

    public static ApiManager getInstance() {
        return instance;
    }

    public Observable<String> getAlmanac(String date, String key) {
        return get("/almanac?date=" + encode(date) + "&key=" + encode(key));
    }

    public Observable<String> getHistoryToday(String key, int month, int day) {
        // month and day go in as plain numbers; only key is encoded.
        return get("/history?month=" + month + "&day=" + day + "&key=" + encode(key));
    }

    private static String encode(String value) {
        try {
            // For example, "a b&c" becomes "a+b%26c". UTF-8 is always supported, so the catch is
            // not expected to run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // 订阅时才请求，HTTP 状态不是 200 时报错
    private Observable<String> get(final String path) {
        // Runs on the subscribing thread unless subscribeOn moves it, and repeats the request for
        // each subscription; a thrown exception reaches onError.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                HttpClient client = HttpClientHelper.getHttpClient();
                try {
                    HttpResponse response = client.execute(new HttpGet(CommonData.HOST + path));
                    int status = response.getStatusLine().getStatusCode();
                    // The body is read before the status check, so the response is consumed before
                    // release in either case.
                    String body = EntityUtils.toString(response.getEntity(), "UTF-8");
                    if (status != 200) {
                        throw new IOException("HTTP " + status + " for " + path);
                    }
                    return body;
                } finally {
                    HttpClientHelper.release();
                }
            }
        });
    }
}
