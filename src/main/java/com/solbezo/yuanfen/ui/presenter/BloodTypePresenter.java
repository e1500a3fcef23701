/*
 * Collects a male and a female blood type through one shared UIPickerView and starts the pairing
 * animation once both are set. submit shows the PathAnimTextView and disables the button. It then
 * polls on a ThreadPool thread until the animation reports it has finished, and calls
 * navigateToPair with the values captured at submit time.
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
import com.solbezo.yuanfen.ui.mvp.contract.BloodTypeContract;
import com.solbezo.yuanfen.view.PathAnimTextView;

public class BloodTypePresenter extends BasePresenter<BloodTypeContract.BloodTypeView> {

    private BloodTypeContract.BloodTypeView view;
    private String maleBloodType;
    private String femaleBloodType;
    private UIPickerView pickerView;

    public BloodTypePresenter(BloodTypeContract.BloodTypeView view) {
        this.view = view;
    }

    public void showPicker(Context context, final int type) {
        setupPicker(context, type);
    }

    public void submit() {
        final String male = maleBloodType;
        final String female = femaleBloodType;

        // Female is checked before male, so with neither chosen only the female prompt appears.
        if (TextUtils.isEmpty(female)) {
            ToastTool.showToast("\u8bf7\u9009\u62e9\u5973\u751f\u8840\u578b");
            return;
        }
        if (TextUtils.isEmpty(male)) {
            ToastTool.showToast("\u8bf7\u9009\u62e9\u7537\u751f\u8840\u578b");
            return;
        }
        //都选的话就开始动画
        final PathAnimTextView paintView = view.getPaintView();
        paintView.setVisibility(View.VISIBLE);
        // Female text comes first: A型 and O型 show as A型O型.
        paintView.updateText(female + "" + male);
        view.setButtonEnable(false);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Checks animationFinished once a second. navigateToPair is called from this pool
                // thread, and an interrupt is logged without ending the loop.
                while (true) {
                    try {
                        Thread.sleep(1000);
                        if (paintView.animationFinished) {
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

    private final void setupPicker(Context context, final int type) {
        // The picker is created once but gets fresh values, first item and listener on each call,
        // so the latest type decides the field: 0 sets male, and any other value sets female.
        final String[] wheelValue = new String[]{"A型", "B型", "AB型", "O型"};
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

                if (type == 0) {
                    maleBloodType = value;
                    view.showMaleBloodType(maleBloodType);
                } else {
                    femaleBloodType = value;
                    view.showFemaleBloodType(femaleBloodType);
                }
            }
        });
        //显示选择器
        pickerView.showPicker();
    }

}
