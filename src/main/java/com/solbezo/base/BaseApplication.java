/*
 * Base application that publishes itself as a static singleton in onCreate, turns on toasts, and
 * calls SensitiveHelper.getSensitiveWordsFile. It also records the app's version name and code in
 * CommonData. A static handler bound to the main looper lets code on any thread run work on the UI
 * thread through post and postDelayed. Subclasses supply the database name and version plus the
 * ORMLite create and upgrade hooks.
 */
package com.solbezo.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.solbezo.base.util.CommonData;
import com.solbezo.base.util.ToastTool;
import com.solbezo.base.util.sensitive.SensitiveHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;

public abstract class BaseApplication extends Application {

    public static BaseApplication instance;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        ToastTool.enableToast();
        SensitiveHelper.getSensitiveWordsFile();

        try {
            PackageInfo info = instance.getPackageManager().getPackageInfo(getPackageName(), 0);
            CommonData.LOCAL_VERSION = info.versionName;
            CommonData.LOCAL_VERSION_CODE = info.versionCode;
        } catch (Exception e) {
            CommonData.LOCAL_VERSION = "1.1.0";
            CommonData.LOCAL_VERSION_CODE = 2;
            e.printStackTrace();
        }
    }

    public static void post(Runnable r) {
        mainHandler.post(r);
    }

    public static void postDelayed(Runnable r, long duration) {
        mainHandler.postDelayed(r, duration);
    }

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract void onCreateDatabase(SQLiteDatabase db, com.j256.ormlite.support.ConnectionSource connectionSource);

    public abstract void onUpgradeDatabase(SQLiteDatabase db, com.j256.ormlite.support.ConnectionSource connectionSource, int oldVersion, int newVersion);
}
