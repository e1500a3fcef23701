package com.solbezo.yuanfen.ui.mvp.contract;

import com.solbezo.base.mvp.BaseContract;
import com.solbezo.yuanfen.view.PathAnimTextView;

public interface CompatibilityContract {

    interface CompatibilityView extends BaseContract.BaseView {

        void setFemaleZodiac(String first);

        void setMaleZodiac(String second);

        void navigateToPair(String first,String second);

        PathAnimTextView getPaintView();

        void setButtonEnable(boolean isEnable);

    }

}
