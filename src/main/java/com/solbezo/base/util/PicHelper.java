/*
 * Runs the two steps of choosing an avatar: openPic launches the gallery picker with request code
 * 0, and startPhotoZoom sends the chosen Uri to the system crop screen with request code 2. The
 * crop is asked to write a 300 by 300 square straight to the file at outputUri rather than return
 * pixels in the result, so the caller reads that file once code 2 returns.
 */
package com.solbezo.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picks a picture from the gallery (request code 0) and crops it to a square (request code 2).
 * The cropped picture is written to outputUri, which the caller reads when code 2 comes back.
 */
public class PicHelper {

    public static Uri outputUri;

    public static void openPic(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            ToastTool.showToast("您的手机上没有相册应用");
            e.printStackTrace();
        }
    }

    public static void startPhotoZoom(Activity activity, Uri uri) {
        // 裁剪结果放在应用的缓存目录，清理缓存时一并删除
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // The file name is the same every time, so each crop overwrites the previous one.
        outputUri = Uri.fromFile(new File(dir, "avatar_crop.jpg"));

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The flags let the crop app read the picked image and write to the output Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        try {
            activity.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            ToastTool.showToast("您的手机上没有裁剪图片的应用");
            e.printStackTrace();
        }
    }
}
