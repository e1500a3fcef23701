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

public class ConstellationPresenter extends BasePresenter<ConstellationContract.ConstellationView2> {


    private ConstellationContract.ConstellationView2 view;
    private String maleSign;
    private String femaleSign;
    private UIPickerView pickerView;
    private int maleSignIndex;
    private int femaleSignIndex;

    public ConstellationPresenter(ConstellationContract.ConstellationView2 view) {
        this.view = view;
    }

    // 重置
    public void resetSigns() {

        femaleSign = "";
        femaleSignIndex = R.drawable.icon_xz_baiyang;
        view.showFemaleSign(femaleSign, femaleSignIndex);

        maleSign = "";
        maleSignIndex = R.drawable.icon_xz_baiyang;
        view.showMaleSign(maleSign, maleSignIndex);
    }


    public void showPicker(Context context, final int type) {
        setupPicker(context, type);
    }


    public void submit() {

        final String femal = femaleSign;
        final String male = maleSign;

        if (TextUtils.isEmpty(femal)) {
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
        paintView.updateText(femal + "" + male);
        view.setButtonEnable(false);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(1000);
                        if (paintView.animationFinished) {
                            view.showResult(femal,male);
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
        final String[] wheelValue = new String[]{"", "", "", "", "",
                "", "", "", "", "", "", ""};
        final int[] wheelIcon = new int[]{};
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
                int index = pickerView.getCurrentItem();
                if (type == 0) {
                    femaleSign = value.substring(0, 2) + "";
                    femaleSignIndex = wheelIcon[index];
                    view.showFemaleSign(femaleSign, femaleSignIndex);
                } else {
                    maleSign = value.substring(0, 2) + "";
                    maleSignIndex = wheelIcon[index];
                    view.showMaleSign(maleSign, maleSignIndex);
                }
            }
        });
        //显示选择器
        pickerView.showPicker();
    }


}
