/*
 * Zodiac pairing screen callbacks: set each side's zodiac, return the animated text view, enable
 * or disable the button, and open the pairing with both values.
 */
package com.solbezo.yuanfen.ui.mvp.contract;

import com.solbezo.base.mvp.BaseContract;
import com.solbezo.yuanfen.view.PathAnimTextView;

public interface CompatibilityContract {

    interface CompatibilityView extends BaseContract.BaseView {

        void setFemaleZodiac(String zodiac);

        void setMaleZodiac(String zodiac);

        void navigateToPair(String female,String male);

        PathAnimTextView getPaintView();

        void setButtonEnable(boolean isEnable);

    }

}
