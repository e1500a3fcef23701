/*
 * Stand-in for the changeskin library's SkinManager (not served by any registry): a small working
 * replacement with only the members the app calls. Only the default skin exists: a view whose tag
 * is "skin:<name>:<attr>" (attr one of background, src, textColor) gets the resource <name>.
 */
package com.zhy.changeskin;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub, register and unregister only keep a list that nothing reads, and injectSkin
 * applies only the app's own resource, unlike changeskin, which can also switch to skins taken
 * from a plugin package or a resource-name suffix.
 */
public class SkinManager {

    private static final SkinManager instance = new SkinManager();

    private final List<Activity> activities = new ArrayList<>();

    public static SkinManager getInstance() {
        return instance;
    }

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    public void injectSkin(View view) {
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("skin:")) {
            String[] parts = ((String) tag).split(":");
            if (parts.length == 3) {
                apply(view, parts[1], parts[2]);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                injectSkin(group.getChildAt(i));
            }
        }
    }

    private void apply(View view, String name, String attr) {
        Resources res = view.getResources();
        String pkg = view.getContext().getPackageName();
        if ("textColor".equals(attr) && view instanceof TextView) {
            int id = res.getIdentifier(name, "color", pkg);
            if (id != 0) {
                ((TextView) view).setTextColor(res.getColorStateList(id));
            }
            return;
        }
        int id = res.getIdentifier(name, "drawable", pkg);
        if (id == 0) {
            id = res.getIdentifier(name, "color", pkg);
        }
        if (id == 0) {
            return;
        }
        if ("src".equals(attr) && view instanceof ImageView) {
            ((ImageView) view).setImageResource(id);
        } else if ("background".equals(attr)) {
            view.setBackgroundResource(id);
        }
    }
}
