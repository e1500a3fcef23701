/*
 * Star-sign pairing screen callbacks: show each sign with a drawable resource id, return the
 * animated text view, toggle the button, and open the pairing with both signs.
 */
package com.solbezo.yuanfen.ui.mvp.contract;

import com.solbezo.base.mvp.BaseContract;
import com.solbezo.yuanfen.view.PathAnimTextView;

/// 十二星座
public interface ConstellationContract {

    interface ConstellView extends BaseContract.BaseView {

        void showMaleSign(String sign,int resId);

        void showFemaleSign(String sign,int resId);

        void navigateToPair(String female, String male);

        PathAnimTextView getPaintView();

        void setButtonEnable(boolean isEnable);

    }

}
