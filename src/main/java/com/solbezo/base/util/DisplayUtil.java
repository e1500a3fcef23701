package com.solbezo.base.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

/**
 * Unit conversion and the status bar's text colour.
 */
public class DisplayUtil {

    public static int dip2px(float dp) {
        float density = CommonData.screenDesiny > 0 ? CommonData.screenDesiny : Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Asks for dark status bar text (dark true) or light text. Returns true when the system can
     * do it, which the callers take as leave to draw under a transparent status bar.
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
