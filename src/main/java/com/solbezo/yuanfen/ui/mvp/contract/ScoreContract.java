/*
 * Score screen callbacks: open the pairing with both names and a score, and enable or disable the
 * button.
 */
package com.solbezo.yuanfen.ui.mvp.contract;

import com.solbezo.base.mvp.BaseContract;

public interface ScoreContract {

    interface ScoreView extends BaseContract.BaseView {

        void navigateToPair(String femaleName,String maleName,int score);

        void setButtonEnable(boolean isEnable);

    }

}
