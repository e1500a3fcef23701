package com.solbezo.yuanfen;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.quavatra.addam.TtAdSdkHelper;
import com.solbezo.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: keeps the open activities and sets up the ad SDK once per process.
 */
public class YuanfenApp extends BaseApplication {

    /**
     * 2 once the launcher has started in this process.
     */
    public static int startState = 0;

    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        TtAdSdkHelper.init(this);
    }

    public static void runOnMainThread(Runnable runnable) {
        post(runnable);
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public String getDatabaseName() {
        return "yuanfen.db";
    }

    @Override
    public int getDatabaseVersion() {
        return 1;
    }

    /**
     * The app keeps no tables of its own yet.
     */
    @Override
    public void onCreateDatabase(SQLiteDatabase db, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgradeDatabase(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
