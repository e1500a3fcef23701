/*
 * Checks, for the activity it was built with, whether any of a set of runtime permissions is still
 * ungranted.
 */
package com.solbezo.base.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 检查运行时权限
 */
public class PermissionHelper {

    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when at least one of the permissions is not granted yet.
     */
    public boolean needsPermission(String... permissions) {
        for (String permission : permissions) {
            // Stops at the first ungranted permission; an empty argument list gives false, so
            // nothing is asked.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
