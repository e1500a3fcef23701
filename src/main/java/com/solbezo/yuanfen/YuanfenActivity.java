/*
 * Shows a splash screen with falling meteor images while it checks storage permissions, downloads
 * a key and a version-specific JSON config, and may show a splash ad before opening
 * YuanfenMainActivity. A background thread feeds a main-thread Handler that spawns meteors until
 * the activity finishes. The config request and a 3-second timer race through splashState, and
 * only the first to arrive decides the next step: the timer leaves at once, while the config
 * result either shows an ad or waits 2 seconds. Ad callbacks, the no-ad path and the timer all
 * converge on albumInitRunnable, which creates the picture folders and schedules jumpToMain.
 */
package com.solbezo.yuanfen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.addam.AdHelper;
import com.quavatra.addam.AdUnitIds;
import com.solbezo.base.permission.PermissionHelper;
import com.solbezo.base.permission.PermissionsActivity;
import com.solbezo.base.swipeactivity.BaseSwipeBackActivity;
import com.solbezo.base.util.AppStatusManager;
import com.solbezo.base.util.CommonData;
import com.solbezo.base.util.DisplayUtil;
import com.solbezo.base.util.HttpClientHelper;
import com.solbezo.base.util.RhythmUtil;
import com.solbezo.base.util.ThreadPool;
import com.solbezo.base.util.Tools;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Implements Runnable so that the activity itself is the body of the meteor thread started in
 * initData.
 */
public class YuanfenActivity extends AppCompatActivity implements Runnable {
    /**
     * Set to the current activity in onCreate; nothing in this class resets it.
     */
    public static YuanfenActivity instance = null;

    /**
     * Container sized to 4/5 of the screen height in initViews; it holds the meteors and is handed
     * to the ad SDK.
     */
    private RelativeLayout actionLayout;

    /**
     * Read by the meteor thread and set by finish and onDestroy on the main thread, hence
     * volatile; once true the meteor loop ends.
     */
    private volatile boolean stopped = false;
    /**
     * Only these two are checked to decide whether to open the permission screen; location is not
     * checked but is part of the request.
     */
    private final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private final String[] allPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Gates albumInitRunnable and the 3-second timer; set true in onCreate only when neither
     * storage nor phone state permission is missing.
     */
    private boolean permissionsGranted = false;

    /**
     * Never assigned here, so it stays false and every check on it takes the non-skip side.
     */
    private boolean skipSplash = false;
    /**
     * Wait before jumpToMain once the folders exist: 0 after an ad event or the timeout, 2000 ms
     * when no ad is shown.
     */
    private int splashDelay = 2000;
    /**
     * Stays -1 until either the 3-second timer (sets 1) or the finished config request (sets 0)
     * wins the compareAndSet; the loser then does nothing.
     */
    private final AtomicInteger splashState = new AtomicInteger(-1);

    private Random random = new Random();
    /**
     * Created on the main thread with the activity, so message 0 sent by the meteor thread runs
     * showStar on the UI thread; it also runs the delayed jump tasks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showStar();
            }
        }
    };

    private PermissionHelper permissionHelper;

    private TextView skipView;
    /**
     * Only one of the two is built per launch, depending on the jump_level roll in showSplashAd.
     */
    private SplashAD splashAd, selfSplashAd;
    private SplashListener splashListener = new SplashListener();
    /**
     * Read back from stored config in checkAdConfig; either one being non-empty triggers the ad.
     */
    private String checkInfo, gdtChannel;

    /**
     * Every ad outcome routed here ends the splash with no extra wait by zeroing splashDelay
     * before running albumInitRunnable on the main thread; it can fire more than once, for example
     * on click and then dismiss, and the isFinishing check in jumpToMain stops a second launch.
     */
    private AdHelper.SplashCallback adCallback = new AdHelper.SplashCallback() {
        @Override
        public void onAdEvent(String event, Object data, int errorCode) {
            splashDelay = 0;
            YuanfenApp.runOnMainThread(albumInitRunnable);
        }
    };

    /**
     * 相册路径初始化runnable
     */
    private Runnable albumInitRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing without permission; after the permission screen grants it,
            // onActivityResult does this work itself.
            if (permissionsGranted) {

                // Falls back to a fixed path when external storage is not mounted.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    CommonData.ALBUM_PATH = Environment.getExternalStorageDirectory() + "/Yuanfen/";
                } else {
                    CommonData.ALBUM_PATH = "/mnt/emmc" + "/Yuanfen/";

                }

                File albumDir = new File(CommonData.ALBUM_PATH);
                // mkdir makes a single level, so the album folder has to exist before photo/ is
                // created inside it.
                if (!albumDir.exists()) {
                    albumDir.mkdir();
                }

                CommonData.PIC_PATH = CommonData.ALBUM_PATH + "photo/";
                File photoDir = new File(CommonData.PIC_PATH);
                if (!photoDir.exists()) {
                    photoDir.mkdir();
                }

                // Waits splashDelay ms as read at this moment, for example 2000 on the no-ad path.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jumpToMain();

                    }
                }, splashDelay);

            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records startup state 2 in the app and in the status manager before anything else runs.
        YuanfenApp.startState = 2;
        super.onCreate(savedInstanceState);
        YuanfenActivity.instance = this;
        permissionHelper = new PermissionHelper(this);
        AppStatusManager.getInstance().setAppStatus(2);
        YuanfenApp.addActivity(this);

        // Screen size and density are cached globally; initViews and showStar use them, so this
        // must come first.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        CommonData.screenWidth = dm.widthPixels;
        CommonData.screenHeight = dm.heightPixels;
        CommonData.screenDesiny = dm.density;

        DisplayUtil.MIUISetStatusBarLightMode(this, true);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        View view = getLayoutInflater().inflate(R.layout.activity_yuanfen, null);
        setContentView(view);

        // When light status bar mode is applied, the layout is set up for a transparent status
        // bar.
        if (DisplayUtil.MIUISetStatusBarLightMode(this, true)) {
            BaseSwipeBackActivity.setupTransparentStatusBar(this, view);
        }

        initViews();

        // If storage or phone state permission is missing, opens PermissionsActivity with request
        // code 0 and the flow resumes in onActivityResult; otherwise permission counts as granted
        // and fetchConfig can arm its timer.
        if (!skipSplash) {
            permissionsGranted = false;
            if (permissionHelper.needsPermission(storagePermissions)) {
                permissionsGranted = false;
                PermissionsActivity.requestPermissions(this, 0, locationPermissions, allPermissions);
            } else {
                permissionsGranted = true;
            }
        }

        // Must follow the permission check, because fetchConfig reads permissionsGranted to decide
        // whether to arm the timeout.
        initData();

        onStartupComplete();
    }

    private void initViews() {
        actionLayout = findViewById(R.id.layoutAction);
        // Height example: a 1920-pixel screen gives 1536.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonData.screenHeight * 4 / 5);
        actionLayout.setLayoutParams(params);

        skipView = findViewById(R.id.skip_view);
    }

    private void initData() {

        // Starts the meteor loop in run on its own thread.
        new Thread(this).start();

        try {
            // Channel id and app key come from manifest meta-data; fetchConfig later matches
            // channel lists against channelId.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            CommonData.channelId = appInfo.metaData.getString("UMENG_CHANNEL");
            CommonData.UM_APPKEY = appInfo.metaData.getString("UMENG_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Both requests run on the thread pool, so onCreate returns without waiting for the
        // network.
        fetchStarsKey();
        fetchConfig();
    }

    private void showStar() {
        // Skips spawning once the activity is finishing, since queued messages can still arrive
        // after finish.
        if (isFinishing()) {
            return;
        }

        // Size is 10 to 39 dp.
        int starSize = DisplayUtil.dip2px(10 + random.nextInt(30));
        // X start ranges from a third of the width to 11/6 of it; on a 1080-pixel screen
        // nextInt(1621) + 360 gives 360 to 1980, so many meteors start past the right edge and
        // drift in.
        final int startX = random.nextInt(CommonData.screenWidth * 3 / 2 + 1) + (CommonData.screenWidth / 3);
        final ImageView meteor = new ImageView(this);
        meteor.setImageResource(R.drawable.wish_liuxing);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(starSize, starSize);
        // The negative top margin places the meteor just above the container.
        params.setMargins(startX, -starSize, 0, 0);
        actionLayout.addView(meteor, params);
        // Moves left and down by the same screen-height distance, a 45-degree diagonal.
        TranslateAnimation animation = new TranslateAnimation(0, -CommonData.screenHeight, 0, CommonData.screenHeight);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing each finished view keeps the container from filling up with spent
                // meteors.
                actionLayout.removeView(meteor);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 3000 to 5499 ms.
        animation.setDuration(random.nextInt(2500) + 3000);
        meteor.startAnimation(animation);
    }

    private void checkAdConfig() {
        // Reads values stored by fetchConfig; gdt_channel was blanked at the start of that
        // request, so it is non-empty only if the server sent it.
        checkInfo = RhythmUtil.getValue("check_info");
        gdtChannel = RhythmUtil.getValue("gdt_channel");

        if (!skipSplash && (!TextUtils.isEmpty(checkInfo) || !TextUtils.isEmpty(gdtChannel))) {
            showSplashAd();
        } else {
            // No ad: keep the 2-second pause before leaving.
            splashDelay = 2000;
            YuanfenApp.runOnMainThread(albumInitRunnable);
        }
    }

    private void showSplashAd() {
        AdUnitIds.appId = "YOUR_GDT_APP_ID";
        String jumpLevel = RhythmUtil.getValue("jump_level");
        // An empty jump_level becomes -1, which no roll can reach.
        int jumpNum = Integer.parseInt(TextUtils.isEmpty(jumpLevel) ? "-1" : jumpLevel);

        // roll is 0 to 19, so the first branch is taken with chance (jumpNum + 1) / 20; jump_level
        // 4 gives 5 in 20, and 19 or more always takes it.
        int roll = new Random().nextInt(20);
        // The SDK objects are created on the main thread, because this method is reached from the
        // pool thread in fetchConfig.
        YuanfenApp.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (roll <= jumpNum) {
                    // The two branches differ in the view passed to the SDK constructor and in the
                    // AdHelper method used; both report through splashListener and adCallback and
                    // pass the same 3000 argument.
                    splashAd = new SplashAD(YuanfenActivity.this, actionLayout, AdUnitIds.appId, "YOUR_GDT_SPLASH_POS_ID", splashListener, 3000);
                    AdHelper.getInstance().showSplashAdFallback(splashAd, actionLayout, skipView, adCallback);
                } else {
                    selfSplashAd = new SplashAD(YuanfenActivity.this, skipView, AdUnitIds.appId, "YOUR_GDT_SPLASH_POS_ID", splashListener, 3000);
                    AdHelper.getInstance().showSplashAd(selfSplashAd, actionLayout, skipView, adCallback);
                }
            }
        });
    }

    private void fetchStarsKey() {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The response body is stored as stars_key only when non-empty; on any exception
                // the stored value is left as it was.
                HttpGet get = new HttpGet(CommonData.HOST + "/app/android/stars_key.txt");
                HttpClient client = HttpClientHelper.getHttpClient();
                try {
                    HttpResponse response = client.execute(get);
                    String skey = EntityUtils.toString(response.getEntity(), "utf-8");
                    if (!TextUtils.isEmpty(skey)) {
                        RhythmUtil.saveValue("stars_key", skey);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after success or a caught failure, releasing the shared client.
                client.getConnectionManager().shutdown();
                HttpClientHelper.release();
            }
        });
    }

    private void fetchConfig() {
        // The timeout is armed only when permission was already granted; otherwise
        // onActivityResult drives the jump.
        if (permissionsGranted) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Fires only if the config request has not finished within 3 seconds, and then
                    // leaves without an ad.
                    if (splashState.compareAndSet(-1, 1)) {
                        splashDelay = 0;
                        YuanfenApp.runOnMainThread(albumInitRunnable);
                    }
                }
            }, 3000);
        }

        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Ad channel flags and delay are blanked before the request, so a failed or
                // mismatched response leaves them empty instead of keeping values from an earlier
                // launch.
                RhythmUtil.saveValue("gdt_channel", "");
                RhythmUtil.saveValue("gdt_banner_channel", "");
                RhythmUtil.saveValue("tou_channel", "");
                RhythmUtil.saveValue("tou_banner_channel", "");
                RhythmUtil.saveValue("self_splash", "");
                RhythmUtil.saveValue("delay_time", "");

                // Ad unit ids saved by an earlier launch are applied now, before the request that
                // may replace them.
                String touSplashId = RhythmUtil.getValue("tou_splash_id");
                if (!TextUtils.isEmpty(touSplashId)) {
                    AdUnitIds.touSplashId = touSplashId;
                }

                String touBannerId = RhythmUtil.getValue("tou_banner_id");
                if (!TextUtils.isEmpty(touBannerId)) {
                    AdUnitIds.touBannerId = touBannerId;
                }

                // The config file is chosen per local app version.
                String url = CommonData.HOST + "/app/android/com.solbezo.yuanfen/check_" + CommonData.LOCAL_VERSION + ".txt";
                HttpPost post = new HttpPost(url);
                HttpClient client = HttpClientHelper.getHttpClient();
                try {
                    final HttpResponse response = client.execute(post);
                    String result = EntityUtils.toString(response.getEntity(), "utf-8");
                    // Missing version or channel keys throw inside the try, so nothing below is
                    // saved.
                    JSONObject json = new JSONObject(result);
                    String serverVersion = json.getString("version");
                    String channel = json.getString("channel");
                    // Settings are stored only when the server's version equals LOCAL_VERSION.
                    if (CommonData.LOCAL_VERSION.equals(serverVersion)) { //同一个版本
                        RhythmUtil.saveValue("channel", channel);

                        if (json.has("AVOSCloud.SERVER_TYPE.API") && !TextUtils.isEmpty(json.getString("AVOSCloud.SERVER_TYPE.API"))) {
                            RhythmUtil.saveValue("AVOSCloud.SERVER_TYPE.API", json.getString("AVOSCloud.SERVER_TYPE.API"));
                        }

                        if (json.has("gdt_channel")) {
                            RhythmUtil.saveValue("gdt_channel", json.getString("gdt_channel"));
                        }

                        // Banner and forum channel lists are stored only if their text contains
                        // this build's channelId; gdt_channel and tou_channel are stored as sent.
                        if (json.has("gdt_banner_channel") && json.getString("gdt_banner_channel").contains(CommonData.channelId)) {
                            RhythmUtil.saveValue("gdt_banner_channel", json.getString("gdt_banner_channel"));
                        }

                        if (json.has("tou_channel")) {
                            RhythmUtil.saveValue("tou_channel", json.getString("tou_channel"));
                        }

                        if (json.has("tou_banner_channel") && json.getString("tou_banner_channel").contains(CommonData.channelId)) {
                            RhythmUtil.saveValue("tou_banner_channel", json.getString("tou_banner_channel"));
                        }

                        if (json.has("forum_channel") && json.getString("forum_channel").contains(CommonData.channelId)) {
                            RhythmUtil.saveValue("forum_channel", json.getString("forum_channel"));
                        }

                        if (json.has("tou_appid") && !TextUtils.isEmpty(json.getString("tou_appid"))) {
                            RhythmUtil.saveValue("tou_appid", json.getString("tou_appid"));
                        }

                        // A new id is also applied to AdUnitIds right away for this run.
                        if (json.has("tou_splash_id") && !TextUtils.isEmpty(json.getString("tou_splash_id"))) {
                            RhythmUtil.saveValue("tou_splash_id", json.getString("tou_splash_id"));
                            AdUnitIds.touSplashId = json.getString("tou_splash_id");
                        }

                        if (json.has("tou_banner_id") && !TextUtils.isEmpty(json.getString("tou_banner_id"))) {
                            RhythmUtil.saveValue("tou_banner_id", json.getString("tou_banner_id"));
                            AdUnitIds.touBannerId = json.getString("tou_banner_id");
                        }


                        if (json.has("delay_time")) {
                            RhythmUtil.saveValue("delay_time", json.getString("delay_time"));
                        }

                        if (json.has("customer_service") && !TextUtils.isEmpty(json.getString("customer_service"))) {
                            RhythmUtil.saveValue("customer_service", json.getString("customer_service"));
                        }

                        if (json.has("jump_level") && !TextUtils.isEmpty(json.getString("jump_level"))) {
                            RhythmUtil.saveValue("jump_level", json.getString("jump_level"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (client.getConnectionManager() != null)
                    client.getConnectionManager().shutdown();
                HttpClientHelper.release();

                // Reached after success or failure; if the timer has not already won, this path
                // picks between the ad and the plain 2-second exit.
                if (splashState.compareAndSet(-1, 0)) {
                    checkAdConfig();
                }
            }
        });
    }

    private void jumpToMain() {
        // User agent lookup and device info upload are queued on every call, even when the launch
        // below is skipped.
        ThreadPool.execute(() -> {
                    CommonData.userAgent = Tools.getUserAgent(this);
                    Tools.upLoadMobileInfo(this, CommonData.userAgent);
                }
        );

        // Guards against a second launch when several callbacks land here; finish makes
        // isFinishing true.
        if (!isFinishing()) {
            Intent intent = new Intent();
            intent.setClass(this, YuanfenMainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
            finish();
        }
    }

    @Override
    public void run() {
        // Sends a spawn message every 200 to 499 ms until stopped is set.
        while (!stopped) {
            handler.sendEmptyMessage(0);
            long time = 200 + random.nextInt(300);
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Drops spawn messages still queued so no new meteors appear after stopping.
        handler.removeMessages(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Ends the meteor loop also when the activity is destroyed without finish.
        stopped = true;
        YuanfenApp.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is returned as unhandled without calling the superclass, so the default Back
        // handling in onKeyDown is skipped on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Halts the meteor thread as soon as the activity leaves, before onDestroy.
        stopped = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the permission request from onCreate; denial closes this screen.
        if (requestCode == 0 && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            finish();
        } else if (requestCode == 0 && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            // Does the folder setup directly, since permissionsGranted stays false after this
            // grant and albumInitRunnable would skip it.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                CommonData.ALBUM_PATH = Environment.getExternalStorageDirectory() + "/Yuanfen/";
            } else {
                CommonData.ALBUM_PATH = "/mnt/emmc" + "/Yuanfen/";
            }

            File albumDir = new File(CommonData.ALBUM_PATH);

            if (!albumDir.exists()) {
                albumDir.mkdir();
            }

            CommonData.PIC_PATH = CommonData.ALBUM_PATH + "photo/";
            File photoDir = new File(CommonData.PIC_PATH);
            if (!photoDir.exists()) {
                photoDir.mkdir();
            }

            // Uses whatever splashDelay holds now: 2000 ms unless an ad event has set it to 0.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpToMain();
                }
            }, splashDelay);

        }
    }

    private void onStartupComplete() {
    }

    /**
     * Turns SDK events into AdHelper state changes; once that state is TIMEOUT, no callback
     * changes it or calls adCallback.
     */
    private final class SplashListener implements SplashADListener {
        final String skipTextFormat = "点击跳过 %d";

        private SplashListener() {
        }

        @Override
        public void onADDismissed() {
            if (AdHelper.getInstance().state != AdHelper.CallbackEnum.TIMEOUT) {
                AdHelper.getInstance().state = AdHelper.CallbackEnum.CLOSE;
				// adCallback ignores all three arguments, so every outcome ends the splash the
				// same way.
				adCallback.onAdEvent("gdtSplash", "closed", -1024);
			}
        }

        @Override
        public void onNoAD(AdError adError) {
            if (AdHelper.getInstance().state != AdHelper.CallbackEnum.TIMEOUT) {
                AdHelper.getInstance().state = AdHelper.CallbackEnum.ERROR;
				adCallback.onAdEvent("gdtSplash", "onNoAD code = " + adError.getErrorCode(), -1024);
			}
        }

        @Override
        public void onADPresent() {
			// Shows the countdown view and records the display time; SHOW does not end the splash,
			// a later dismiss or click does.
			if (skipView != null) {
				skipView.setVisibility(View.VISIBLE);
			}

            MobclickAgent.onEvent(YuanfenActivity.this, "gdt_splash_show");
			RhythmUtil.saveValue("last_ad_time", "" + System.currentTimeMillis());
			if (AdHelper.getInstance().state != AdHelper.CallbackEnum.TIMEOUT) {
				AdHelper.getInstance().state = AdHelper.CallbackEnum.SHOW;
			}
		}
        @Override
        public void onADClicked() {
            MobclickAgent.onEvent(YuanfenActivity.this, "ad_cilck");
            if (AdHelper.getInstance().state != AdHelper.CallbackEnum.TIMEOUT) {
				AdHelper.getInstance().state = AdHelper.CallbackEnum.CLICK;
				adCallback.onAdEvent("gdtSplash", "click", -1024);
			}
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            if (skipView != null) {
				// Rounds to whole seconds: 2600 ms becomes 3, shown as "点击跳过 3".
				skipView.setText(String.format(skipTextFormat, Integer.valueOf(Math.round((float) millisUntilFinished / 1000.0f))));
			}
        }

        @Override
        public void onADExposure() {

        }
    }
}
