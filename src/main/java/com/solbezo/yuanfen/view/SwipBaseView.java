/*
 * Main tabbed container built on SlideTabView. It adds four body views, hands over the normal and
 * selected tab icons with their labels, and listens to its own slides. Each slide to a position
 * records it as the selected index and sends an analytics event. It also implements
 * double-press-to-exit: the first back press shows a toast and arms a flag that a delayed handler
 * message clears after one second, and a second press within that window finishes the hosting
 * Activity.
 */
package com.solbezo.yuanfen.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.solbezo.base.util.ToastTool;
import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.ui.view.EvaluatView;
import com.solbezo.yuanfen.ui.view.MineView;
import com.solbezo.yuanfen.ui.view.PairView;
import com.solbezo.yuanfen.ui.view.StarView;
import com.solbezo.yuanfen.view.slideview.SlideTabView;
import com.solbezo.yuanfen.view.slideview.SlidePositionListener;
import com.umeng.analytics.MobclickAgent;

public class SwipBaseView extends SlideTabView implements SlidePositionListener {


    private int selectIndex = 0;
    private Context context;
    private Resources resources;
    private boolean isExitToast = false;
    /**
     * Any message clears the exit flag; handleBackPress posts one 1000 ms after the first press.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExitToast = false;
        }
    };

    public SwipBaseView(Context context) {
        super(context);
        initTabs();
    }

    public SwipBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }

    private void initTabs() {
        setStatus(false);
        context = getContext();
        resources = context.getResources();
        setSlideListener(this);

        // Body views are added in tab order, and the icon and label arrays below use the same
        // indices.
        addBodyView(new StarView(context));
        addBodyView(new EvaluatView(context));
        addBodyView(new PairView(context));
        addBodyView(new MineView(context));

        int[] normal = new int[]{R.drawable.tab_xing_normal, R.drawable.tab_evaluat_normal, R.drawable.tab_hepan_normal, R.drawable.tab_mine_normal};
        int[] select = new int[]{R.drawable.tab_xing_select, R.drawable.tab_evaluat_select, R.drawable.tab_hepan_select, R.drawable.tab_mine_select};
        String[] texts = new String[]{resources.getString(R.string.tab_constellation), resources.getString(R.string.tab_name), resources.getString(R.string.tab_zodiac), resources.getString(R.string.tab_bloodtype)};
        setParamters(normal, select, texts);
        // Called directly so the initial tab is recorded and its event is sent without any slide
        // having happened.
        onSlideToPosition(0);
        setTouchFliterEnable(false);
    }

    @Override
    public void onSlideOffset(float offset) {

    }

    /**
     * Positions outside 0 to 3 still update selectIndex but send no event.
     */
    @Override
    public void onSlideToPosition(int position) {
        selectIndex = position;
        if (position == 0) {
            MobclickAgent.onEvent(context, "tab_name");
        } else if (position == 1) {
            MobclickAgent.onEvent(context, "tab_zodiac");
        } else if (position == 2) {
            MobclickAgent.onEvent(context, "tab_constellation");
        } else if (position == 3) {
            MobclickAgent.onEvent(context, "tab_bloodtype");
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public View getBodyView() {
        return bodyView;
    }

    /**
     * 处理退出事件
     */
    public int handleBackPress() {
        // Returns 1 when only the toast was shown and 2 when the activity was finished. The
        // context must be an Activity, because the second press casts it to one.
        if (!isExitToast) {
            isExitToast = true;
            ToastTool.showToast(context.getString(R.string.gohome), 1000);
            //发送消息
            handler.sendEmptyMessageDelayed(0, 1000);
            return 1;
        } else {
            ((Activity) context).finish();
            return 2;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handleBackPress runs first on every back press, so the toast and exit logic always
        // happen. The parent handler is consulted only after the activity has been finished, and
        // the first press reports the key as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 第二次按返回键时退出应用
            return handleBackPress() == 2 && super.onKeyDown(keyCode, event);
        }

        // 交给上一级进行事件处理
        return false;
    }

    /**
     * Both overrides only delegate to the parent, so measuring and layout are left unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
