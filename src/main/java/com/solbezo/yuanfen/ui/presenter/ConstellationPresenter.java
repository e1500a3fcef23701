/*
 * Collects a female and a male star sign, each with an icon, through one shared UIPickerView and
 * runs the pairing animation when both are set. The picker's labels pair a sign with its date
 * range; only the first two characters are kept as the sign. The icon comes from the parallel
 * wheelIcon array at the picker's current index. submit validates both picks, shows the
 * PathAnimTextView and disables the button. It then polls once a second on a ThreadPool thread
 * until the animation finishes before navigating.
 */
package com.solbezo.yuanfen.ui.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.solbezo.base.mvp.BasePresenter;
import com.solbezo.base.util.ThreadPool;
import com.solbezo.base.util.ToastTool;
import com.solbezo.base.view.datepicker.OnItemSelectListener;
import com.solbezo.base.view.datepicker.UIPickerView;
import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.ui.mvp.contract.ConstellationContract;
import com.solbezo.yuanfen.view.PathAnimTextView;

public class ConstellationPresenter extends BasePresenter<ConstellationContract.ConstellView> {


    private ConstellationContract.ConstellView view;
    private String maleSign;
    private String femaleSign;
    private UIPickerView pickerView;
    private int maleSignIcon;
    private int femaleSignIcon;

    public ConstellationPresenter(ConstellationContract.ConstellView view) {
        this.view = view;
    }

    // 重置
    public void resetSigns() {

        // Empty signs make submit reject until new picks are made; both icons go back to
        // icon_xz_baiyang.
        femaleSign = "";
        femaleSignIcon = R.drawable.icon_xz_baiyang;
        view.showFemaleSign(femaleSign, femaleSignIcon);

        maleSign = "";
        maleSignIcon = R.drawable.icon_xz_baiyang;
        view.showMaleSign(maleSign, maleSignIcon);
    }


    public void showPicker(Context context, final int type) {
        setupPicker(context, type);
    }


    public void submit() {

        final String female = femaleSign;
        final String male = maleSign;

        // Female is checked first, so with nothing picked only the female prompt shows.
        if (TextUtils.isEmpty(female)) {
            ToastTool.showToast("\u8bf7\u9009\u62e9\u5973\u751f\u661f\u5ea7");
            return;
        }
        if (TextUtils.isEmpty(male)) {
            ToastTool.showToast("\u8bf7\u9009\u62e9\u7537\u751f\u661f\u5ea7");
            return;
        }
        //都选的话就开始动画
        final PathAnimTextView paintView = view.getPaintView();
        paintView.setVisibility(View.VISIBLE);
        paintView.updateText(female + "" + male);
        view.setButtonEnable(false);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // navigateToPair runs on the pool thread; an interrupt is logged and polling goes
                // on.
                while (true) {
                    try {
                        Thread.sleep(1000);
                        if (paintView.animationFinished) {
                            view.navigateToPair(female,male);
                            return;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    private final void setupPicker(Context context, final int type) {
        final String[] wheelValue = new String[]{"白羊座 3.21-4.19", "金牛座 4.20-5.20", "双子座 5.21-6.21", "巨蟹座 6.22-7.22", "狮子座 7.23-8.22",
                "处女座 8.23-9.22", "天秤座 9.23-10.23", "天蝎座 10.24-11.22", "射手座 11.23-12.21", "摩羯座 12.22-1.19", "水瓶座 1.20-2.18", "双鱼座 2.19-3.20"};
        // Must keep the same order and length of 12 as wheelValue, since one index reads both
        // arrays.
        final int[] wheelIcon = new int[]{R.drawable.icon_xz_baiyang, R.drawable.icon_xz_jinniu, R.drawable.icon_xz_shuangzi,
                R.drawable.icon_xz_juxie, R.drawable.icon_xz_shizi, R.drawable.icon_xz_chunv, R.drawable.icon_xz_tiancheng,
                R.drawable.icon_xz_tianxie, R.drawable.icon_xz_sheshou, R.drawable.icon_xz_mojie, R.drawable.icon_xz_shuiping,
                R.drawable.icon_xz_shuangyu};
        if (pickerView == null) {
            pickerView = new UIPickerView(context);
        }
        //设置数据
        pickerView.setWheelValue(wheelValue);
        //设置标题、默认值
        pickerView.setTitle("");
        pickerView.setCurrentItem(0); //设置初始选择项

        //设置监听
        pickerView.setOnPickerSelectListener(new OnItemSelectListener() {
            @Override
            public void onSelect(View v, int position) {
                String value = pickerView.getSelectWheelValue();
                // The index comes from getCurrentItem rather than the callback's position, and it
                // selects the icon.
                int index = pickerView.getCurrentItem();
                // Here type 0 means female, the reverse of BloodTypePresenter, where 0 means male.
                if (type == 0) {
                    // Keeping the first two characters drops the date range: 白羊座 3.21-4.19 becomes
                    // 白羊.
                    femaleSign = value.substring(0, 2) + "";
                    femaleSignIcon = wheelIcon[index];
                    view.showFemaleSign(femaleSign, femaleSignIcon);
                } else {
                    maleSign = value.substring(0, 2) + "";
                    maleSignIcon = wheelIcon[index];
                    view.showMaleSign(maleSign, maleSignIcon);
                }
            }
        });
        //显示选择器
        pickerView.showPicker();
    }


}
