/*
 * Collects a male and a female zodiac choice from a shared wheel picker. On submit it plays a text
 * animation and hands both choices to the view once the animation reports it has finished.
 * pickZodiac must be called for both sides before submit passes its checks, and each selection is
 * stored in a field and echoed to the view right away. The wait for the animation runs on a
 * ThreadPool worker that polls a flag once a second.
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
import com.solbezo.yuanfen.ui.mvp.contract.CompatibilityContract;
import com.solbezo.yuanfen.view.PathAnimTextView;

public class ZodiacPresenter extends BasePresenter<CompatibilityContract.CompatibilityView> {

    private CompatibilityContract.CompatibilityView view;
    /**
     * Created on first use and reused for every later pick, with only its values and listener
     * reset each time.
     */
    private UIPickerView picker;
    /**
     * Both stay null until the matching side is picked, and submit treats null or empty as not
     * chosen.
     */
    private String maleZodiac;
    private String femaleZodiac;

    public ZodiacPresenter(CompatibilityContract.CompatibilityView view) {
        this.view = view;
    }

    public void pickZodiac(Context context, int index) {
        showZodiacPicker(context, index);
    }

    public void submit() {

        // Copying to locals means picks made while the background wait runs do not change what is
        // submitted.
        final String female = femaleZodiac;
        final String male = maleZodiac;

        // Female is checked first, so with neither side chosen only the female prompt appears.
        if (TextUtils.isEmpty(female)) {
            ToastTool.showToast("\u8bf7\u9009\u62e9\u5973\u751f\u751f\u8096");
            return;
        }
        if (TextUtils.isEmpty(male)) {
            ToastTool.showToast("\u8bf7\u9009\u62e9\u7537\u751f\u751f\u8096");
            return;
        }

        PathAnimTextView animationText = view.getPaintView();

        animationText.setVisibility(View.VISIBLE);
        // The animated text is female then male, the same order passed to navigateToPair.
        animationText.updateText(female + "" + male);

        // This class never re-enables the button after submitting.
        view.setButtonEnable(false);

        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // 等待文字动画结束后再显示结果
                while (true) {
                    try {
                        // An interrupt is only logged and polling continues, so the loop ends only
                        // when animationFinished is true.
                        Thread.sleep(1000);
                        if (animationText.animationFinished) {
                            view.navigateToPair(female, male);
                            return;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 生肖选择
     */
    private void showZodiacPicker(Context context, int index) {

        String[] zodiacStyles = new String[]{"鼠", "牛", "虎", "兔", "龙",
                "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

        if (picker == null) {
            picker = new UIPickerView(context);
        }

        picker.setWheelValue(zodiacStyles);
        picker.setTitle("");
        // Each opening starts at the first entry rather than at the last choice.
        picker.setCurrentItem(0);
        // A new listener replaces the old one on every call, so the captured index always matches
        // the side being picked now.
        picker.setOnPickerSelectListener(new OnItemSelectListener() {
            @Override
            public void onSelect(View v, int position) {
                String selectValue = picker.getSelectWheelValue() + "";

                // Index 0 means male, and any other value is treated as female.
                if (index == 0) {
                    maleZodiac = selectValue;
                    view.setMaleZodiac(maleZodiac);
                } else {
                    femaleZodiac = selectValue;
                    view.setFemaleZodiac(femaleZodiac);
                }
            }
        });

        picker.showPicker();
    }
}
