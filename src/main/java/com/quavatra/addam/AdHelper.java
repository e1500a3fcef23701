/*
 * Chooses and shows one splash ad per request from two ad networks, the TT ad SDK and GDT, and
 * reports the outcome through a single SplashCallback. A request first checks a stored last-show
 * time against a stored delay. It then draws a weighted random number from the two stored channel
 * strings to pick a network, and arms a 5-second timer. The network listeners and that timer share
 * the state field: the timer sends onNoAD only while state is still NONE, and after it marks
 * TIMEOUT the listeners stop reporting. callback, container and context are per-request fields on
 * the one shared instance, so each new request overwrites them.
 */
package com.quavatra.addam;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.solbezo.base.BaseApplication;
import com.solbezo.base.util.CommonData;
import com.solbezo.base.util.RhythmUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

public class AdHelper {
    /**
     * Created on the first getInstance call and then reused; each request overwrites its callback,
     * container and context.
     */
    private static AdHelper instance;
    private Context context;

    /**
     * Progress of the current request. NONE means no event has arrived yet, and TIMEOUT is sticky:
     * it silences later listener callbacks. The other values record the last event seen.
     */
    public enum CallbackEnum {
        TIMEOUT,
        SHOW,
        CLICK,
        ERROR,
        CLOSE,
        NONE
    }

    /**
     * Receives every result as a source or event name, a detail object and a code; each call made
     * in this class passes -1024 as the code.
     */
    public interface SplashCallback {
        void onAdEvent(String event, Object data, int errorCode);
    }

    public static AdHelper getInstance() {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    private SplashCallback callback;

    /**
     * Read and written by the request methods, the delayed timer and the ad listeners; it is reset
     * to NONE at the start of each request.
     */
    public CallbackEnum state = CallbackEnum.NONE;
    private ViewGroup container;

    /**
     * Runs the same steps as showSplashAd: throttle check, weighted choice, 5-second timer, then
     * one network. The given splashAD is shown only when GDT wins the draw and its channel string
     * lists the channel id; otherwise the TT path runs with retryTime 1.
     */
    public void showSplashAdFallback(SplashAD splashAD, ViewGroup container, View skipContainer, SplashCallback splashCallback) {
        state = CallbackEnum.NONE;

        this.callback = splashCallback;
        this.container = container;
        context = this.container.getContext();
        String lastTimeStr = RhythmUtil.getValue("last_ad_time");
        String delayStr = RhythmUtil.getValue("delay_time");
        // Throttle: if both the last show time and the delay in minutes are stored, and the last
        // show falls within that delay, noAd is reported and the method returns before any timer
        // is armed. Example: a delay of 30 with a show 10 minutes ago gives 600000 ms <= 1800000
        // ms, so no ad.
        if (!TextUtils.isEmpty(lastTimeStr) && !TextUtils.isEmpty(delayStr)) {
            long lastTime = Long.parseLong(lastTimeStr);
            int delayTime = Integer.parseInt(delayStr);
            if (System.currentTimeMillis() - lastTime <= delayTime * 60 * 1000) {
                if (callback != null) {
                    callback.onAdEvent("noAd", "noAd", -1024);
                }
                return;
            }
        }

        // 根据策略  渠道优先，头条优先 还是广点通优先
        String touString = RhythmUtil.getValue("tou_channel");
        int touWeight = 0;
        if (!TextUtils.isEmpty(touString)) {
            // Only the first character of the stored channel string is the weight (0-9), and the
            // rest is searched for the channel id later. A non-digit first character throws
            // NumberFormatException.
            touWeight = Integer.parseInt(touString.substring(0, 1));
        }
        String gdtString = RhythmUtil.getValue("gdt_channel");
        int gdtWeight = 0;
        if (!TextUtils.isEmpty(gdtString)) {
            gdtWeight = Integer.parseInt(gdtString.substring(0, 1));
        }
        int totalWeight = touWeight + gdtWeight;
        // When both weights are zero or missing, no strategy is configured: onNoAD is sent at once
        // and no timer is posted.
        if (touWeight == 0 && gdtWeight == 0) {
            if (callback != null) {
                callback.onAdEvent("onNoAD", "onNoAD", -1024);
            }
            // 没有配置策略
        } else {
            Random random = new Random();
            // value is uniform in 1..totalWeight*10. Example: a TT weight of 3 and a GDT weight of
            // 1 give 1..40. Values 1..30 pick TT (75%), and 31..40 pick GDT.
            int value = random.nextInt(totalWeight * 10) + 1;
            // Safety timer: if no listener has moved state off NONE within 5000 ms, the request is
            // marked TIMEOUT and reported once as onNoAD.
            BaseApplication.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state == CallbackEnum.NONE && callback != null) {
                        state = CallbackEnum.TIMEOUT;
                        callback.onAdEvent("onNoAD", "onNoAD", -1024);
                    }
                }
            }, 5000L);
            if (value <= touWeight * 10) {
                showTouSplash(1, skipContainer);
            } else {
                // GDT is used only when its channel string also contains this build's channel id;
                // otherwise a GDT draw still goes to TT.
                if (!TextUtils.isEmpty(gdtString) && gdtString.contains(CommonData.channelId)) {
                    splashAD.fetchAndShowIn(this.container);
                } else {
                    showTouSplash(1, skipContainer);
                }
            }
        }

    }

    /**
     * Same flow as showSplashAdFallback. The caller builds splashAD, and it is placed in the
     * container only when GDT wins the draw and lists the channel id.
     */
    public void showSplashAd(SplashAD splashAD, ViewGroup container, View skipContainer, SplashCallback splashCallback) {
        state = CallbackEnum.NONE;

        this.callback = splashCallback;
        this.container = container;


        context = this.container.getContext();
        String lastTimeStr = RhythmUtil.getValue("last_ad_time");
        String delayStr = RhythmUtil.getValue("delay_time");
        if (!TextUtils.isEmpty(lastTimeStr) && !TextUtils.isEmpty(delayStr)) {
            long lastTime = Long.parseLong(lastTimeStr);
            int delayTime = Integer.parseInt(delayStr);
            if (System.currentTimeMillis() - lastTime <= delayTime * 60 * 1000) {
                if (callback != null) {
                    callback.onAdEvent("noAd", "noAd", -1024);
                }
                return;
            }
        }

        // 根据策略  渠道优先，头条优先 还是广点通优先
        String touString = RhythmUtil.getValue("tou_channel");
        int touWeight = 0;
        if (!TextUtils.isEmpty(touString)) {
            touWeight = Integer.parseInt(touString.substring(0, 1));
        }
        String gdtString = RhythmUtil.getValue("gdt_channel");
        int gdtWeight = 0;
        if (!TextUtils.isEmpty(gdtString)) {
            gdtWeight = Integer.parseInt(gdtString.substring(0, 1));
        }
        int totalWeight = touWeight + gdtWeight;
        if (touWeight == 0 && gdtWeight == 0) {
            if (callback != null) {
                callback.onAdEvent("onNoAD", "onNoAD", -1024);
            }
            // 没有配置策略
        } else {
            Random random = new Random();
            int value = random.nextInt(totalWeight * 10) + 1;
            BaseApplication.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state == CallbackEnum.NONE && callback != null) {
                        state = CallbackEnum.TIMEOUT;
                        callback.onAdEvent("onNoAD", "onNoAD", -1024);
                    }
                }
            }, 5000L);
            // retryTime 1 is passed, so a TT load error is reported to the callback rather than
            // retried on GDT.
            if (value <= touWeight * 10) {
                showTouSplash(1, skipContainer);
            } else {
                if (!TextUtils.isEmpty(gdtString) && gdtString.contains(CommonData.channelId)) {
                    splashAD.fetchAndShowIn(this.container);
                } else {
                    showTouSplash(1, skipContainer);
                }
            }
        }

    }


    /**
     * Loads a TT splash ad into the stored container when the TT channel string contains the
     * channel id. The position id is picked by package name and stays empty for a package not
     * listed. The AdUnitIds values are filled by TtAdSdkHelper, and getAdManager throws unless
     * init has run. retryTime 0 lets a failure move on to GDT, while retryTime 1 ends the chain by
     * reporting to the callback.
     */
    private void showTouSplash(final int retryTime, final View skipContainer) {
        String touString = RhythmUtil.getValue("tou_channel");
        if (!TextUtils.isEmpty(touString) && touString.contains(CommonData.channelId)) {
            String packageName = context.getPackageName();
            String posId = "";
            if ("com.quavatra.bill".equals(packageName)) {
                posId = AdUnitIds.billSplashId;
            } else if ("com.quavatra.girlscalendar".equals(packageName)) {
                posId = AdUnitIds.girlsSplashId;
            } else if ("com.quavatra.anquanqi".equals(packageName)) {
                posId = AdUnitIds.anquanqiSplashId;
            } else if ("com.quavatra.yima".equals(packageName)) {
                posId = AdUnitIds.yimaSplashId;
            }
            TTAdNative ttAdNative = TtAdSdkHelper.getAdManager().createAdNative(context);
            // Requests a 1080x1536 image with deep links allowed; the 2000 passed to loadSplashAd
            // is the load time limit given to the SDK, shorter than the 5-second safety timer.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1536)
                    .build();
            ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @MainThread
                @Override
                public void onError(int code, String message) {
                    // On the final try the error is reported with the SDK code in the detail
                    // string, unless the safety timer has already fired.
                    if (retryTime == 1) {
                        if (state != CallbackEnum.TIMEOUT && callback != null) {
                            state = CallbackEnum.ERROR;
                            callback.onAdEvent("touSplash", "onNoAD code = " + code, -1024);
                        }
                    } else {
                        showGdtSplash(1, skipContainer);
                    }
                }

                @MainThread
                @Override
                public void onTimeout() {
                    // A load timeout is reported at once, whatever retryTime is.
                    if (state != CallbackEnum.TIMEOUT && callback != null) {
                        state = CallbackEnum.ERROR;
                        callback.onAdEvent("touSplash", "onNoAD", -1024);
                    }
                }

                @MainThread
                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    // A null ad leaves state at NONE, so the 5-second timer reports onNoAD.
                    if (ttSplashAd == null) {
                        return;
                    }
                    //获取SplashView
                    View view = ttSplashAd.getSplashView();
                    // Clearing the container first leaves only the new splash view in it.
                    container.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    container.addView(view);

                    //设置SplashView的交互监听器
                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            // The analytics event is sent even after TIMEOUT; only the callback is
                            // held back.
                            MobclickAgent.onEvent(context, "tou_ad_cilck");
                            if (state != CallbackEnum.TIMEOUT && callback != null) {
                                state = CallbackEnum.CLICK;
                                callback.onAdEvent("touSplash", "click", -1024);
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            MobclickAgent.onEvent(context, "tou_splash_show");
                            // Recording the show time feeds the throttle check at the start of a
                            // request. After TIMEOUT the state stays, so later events stay unsent.
                            RhythmUtil.saveValue("last_ad_time", "" + System.currentTimeMillis());
                            // SHOW sends no callback. It only moves state off NONE so the safety
                            // timer stays silent while the ad is on screen.
                            if (state != CallbackEnum.TIMEOUT) {
                                state = CallbackEnum.SHOW;
                            }
                        }

                        @Override
                        public void onAdSkip() {
                            if (state != CallbackEnum.TIMEOUT && callback != null) {
                                state = CallbackEnum.CLOSE;
                                callback.onAdEvent("touSplash", "closed", -1024);
                            }
                        }

                        @Override
                        public void onAdTimeOver() {
                            // Running out the countdown is reported the same way as a skip, as
                            // closed.
                            onAdSkip();
                        }
                    });

                }
            }, 2000);
        } else {
            // When TT does not list the channel id, retryTime 0 tries GDT, and retryTime 1 reports
            // onNoAD without changing state.
            if (retryTime == 0) {
                showGdtSplash(1, skipContainer);
            } else {
                if (callback != null) {
                    callback.onAdEvent("onNoAD", "onNoAD", -1024);
                }
            }
        }
    }

    /**
     * Works like showTouSplash, but for GDT. If the GDT channel string lacks the channel id, it
     * tries TT (retryTime 0) or reports onNoAD. Otherwise it picks a position id and app id by
     * package name, storing the app id in AdUnitIds, and fetches a splash into the container.
     * context is cast to Activity, so the container must belong to an Activity.
     */
    private void showGdtSplash(final int retryTime, final View skipContainer) {
        // 拉取广点通开屏广告

        String gdtString = RhythmUtil.getValue("gdt_channel");
        if (TextUtils.isEmpty(gdtString) || !gdtString.contains(CommonData.channelId)) {
            if (retryTime == 0) {
                showTouSplash(1, skipContainer);
            } else {
                if (callback != null) {
                    callback.onAdEvent("onNoAD", "onNoAD", -1024);
                }
            }
        } else {
            String packageName = context.getPackageName();
            String posId = "";
            if ("com.quavatra.bill".equals(packageName)) {
                posId = "GDT_SPLASH_POS_ID_BILL";
                AdUnitIds.gdtAppId = "GDT_APP_ID_BILL";
            } else if ("com.quavatra.girlscalendar".equals(packageName)) {
                posId = "GDT_SPLASH_POS_ID_GIRLS";
                AdUnitIds.gdtAppId = "GDT_APP_ID_GIRLS";
            } else if ("com.quavatra.anquanqi".equals(packageName)) {
                posId = "GDT_SPLASH_POS_ID_ANQUANQI";
                AdUnitIds.gdtAppId = "GDT_APP_ID_ANQUANQI";
            } else if ("com.quavatra.yima".equals(packageName)) {
                posId = "GDT_SPLASH_POS_ID_YIMA";
                AdUnitIds.gdtAppId = "GDT_APP_ID_YIMA";
            } else if ("com.bill.family.quavatra".equals(packageName)) {
                posId = "GDT_SPLASH_POS_ID_FAMILY";
                AdUnitIds.gdtAppId = "GDT_APP_ID_FAMILY";
            }


            // skipContainer is handed to the SDK as the skip view and 3000 is the fetch delay in
            // ms. For a package not listed, posId stays empty and gdtAppId keeps its previous
            // value.
            new SplashAD((Activity) context, skipContainer, AdUnitIds.gdtAppId, posId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    if (state != CallbackEnum.TIMEOUT && callback != null) {
                        state = CallbackEnum.CLOSE;
                        callback.onAdEvent("gdtSplash", "closed", -1024);
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // The final try reports the GDT error code. With retryTime 0 the request hands
                    // over to TT with retryTime 1, so the chain stops after that.
                    if (retryTime == 1) {
                        if (state != CallbackEnum.TIMEOUT && callback != null) {
                            state = CallbackEnum.ERROR;
                            callback.onAdEvent("gdtSplash", "onNoAD code = " + adError.getErrorCode(), -1024);
                        }
                    } else {
                        showTouSplash(1, skipContainer);
                    }
                }

                @Override
                public void onADPresent() {
                    // The skip view is made visible only once the ad is on screen.
                    if (skipContainer != null) {
                        skipContainer.setVisibility(View.VISIBLE);
                    }
                    if (context != null) {
                        MobclickAgent.onEvent(context, "gdt_splash_show");
                    }
                    // Stores the show time for the throttle check, as the TT path does, and moves
                    // state off NONE without a callback.
                    RhythmUtil.saveValue("last_ad_time", "" + System.currentTimeMillis());
                    if (state != CallbackEnum.TIMEOUT) {
                        state = CallbackEnum.SHOW;
                    }
                }

                @Override
                public void onADClicked() {
                    if (context != null) {
                        MobclickAgent.onEvent(context, "ad_cilck");
                    }
                    if (state != CallbackEnum.TIMEOUT && callback != null) {
                        state = CallbackEnum.CLICK;
                        callback.onAdEvent("gdtSplash", "click", -1024);
                    }
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    // Shows the remaining seconds rounded to a whole number: 2400 ms gives 2 and
                    // 2600 ms gives 3. skipContainer must be a TextView or the cast throws.
                    if (skipContainer != null) {
                        ((TextView) skipContainer).setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
                    }
                }

                @Override
                public void onADExposure() {

                }

            }, 3000).fetchAndShowIn(this.container);
        }


    }


}
