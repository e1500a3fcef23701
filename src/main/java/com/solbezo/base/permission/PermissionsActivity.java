package com.solbezo.base.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 申请运行时权限的页面：向系统申请权限，再把结果交还给启动它的页面。
 * resultCode 0: every permission that is not optional was granted; 1: one was refused.
 */
public class PermissionsActivity extends AppCompatActivity {

    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    private static final String EXTRA_OPTIONAL_PERMISSIONS = "optional_permissions";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int PERMISSION_REQUEST_CODE = 0;

    private String[] optionalPermissions;

    /**
     * Asks for all of permissions; a refusal of one listed in optionalPermissions still counts as
     * granted. The answer comes to the caller's onActivityResult under requestCode.
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] optionalPermissions, String[] permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_OPTIONAL_PERMISSIONS, optionalPermissions);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving without an answer (back key) reads as refused, not as RESULT_CANCELED (0).
        setResult(PERMISSIONS_DENIED);

        optionalPermissions = getIntent().getStringArrayExtra(EXTRA_OPTIONAL_PERMISSIONS);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        List<String> optional = optionalPermissions == null ? Arrays.<String>asList() : Arrays.asList(optionalPermissions);
        // An interrupted request answers with no results: that is no grant either.
        boolean granted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !optional.contains(permissions[i])) {
                granted = false;
            }
        }
        setResult(granted ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED);
        finish();
    }
}
