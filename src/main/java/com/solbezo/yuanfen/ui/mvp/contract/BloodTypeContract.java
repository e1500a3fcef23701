/*
 * Blood-type pairing screen callbacks: show each chosen type, return the animated text view,
 * enable or disable the button, and open the pairing with both types.
 */
package com.solbezo.yuanfen.ui.mvp.contract;

import com.solbezo.base.mvp.BaseContract;
import com.solbezo.yuanfen.view.PathAnimTextView;

public interface BloodTypeContract {

    /// 血型关系配对
    interface BloodTypeView extends BaseContract.BaseView {

        void showMaleBloodType(String male);

        void showFemaleBloodType(String female);

        void navigateToPair(String female, String male);

        PathAnimTextView getPaintView();

        void setButtonEnable(boolean isEnable);

    }

}
