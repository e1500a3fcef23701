package com.solbezo.base.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息：User-Agent 与启动时上报的设备信息
 */
public class Tools {

    /**
     * The user agent the system's http stack sends. Runs on worker threads, so it makes no
     * WebView; without the system property it is built from the device's build fields.
     */
    public static String getUserAgent(Context context) {
        String userAgent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "Dalvik (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";
        }
        return userAgent;
    }

    /**
     * Posts the device's info (model, system, app version, channel, screen, user agent) as a form
     * to the app's server. Blocks, so it runs on a worker thread; a failure is only logged.
     */
    public static void upLoadMobileInfo(Context context, String userAgent) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("package", context.getPackageName()));
        params.add(new BasicNameValuePair("version", CommonData.LOCAL_VERSION));
        params.add(new BasicNameValuePair("version_code", String.valueOf(CommonData.LOCAL_VERSION_CODE)));
        params.add(new BasicNameValuePair("channel", CommonData.channelId));
        params.add(new BasicNameValuePair("brand", Build.BRAND));
        params.add(new BasicNameValuePair("model", Build.MODEL));
        params.add(new BasicNameValuePair("os_version", Build.VERSION.RELEASE));
        params.add(new BasicNameValuePair("sdk_int", String.valueOf(Build.VERSION.SDK_INT)));
        params.add(new BasicNameValuePair("screen", CommonData.screenWidth + "x" + CommonData.screenHeight));
        params.add(new BasicNameValuePair("user_agent", userAgent));

        HttpPost post = new HttpPost(CommonData.HOST + "/app/android/mobile_info");
        HttpClient client = HttpClientHelper.getHttpClient();
        try {
            post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
            HttpResponse response = client.execute(post);
            EntityUtils.consume(response.getEntity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        client.getConnectionManager().shutdown();
        HttpClientHelper.release();
    }
}
