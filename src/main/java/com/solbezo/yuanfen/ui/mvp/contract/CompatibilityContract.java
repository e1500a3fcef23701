package com.solbezo.yuanfen.ui.mvp.contract;

import com.solbezo.base.mvp.BaseContract;
import com.solbezo.yuanfen.view.PathAnimTextView;

public interface CompatibilityContract {

    interface CompatibilityView extends BaseContract.BaseView {

        void showFirstSelection(String first);

        void showSecondSelection(String second);

        void showResult(String first,String second);

        PathAnimTextView getPaintView();

        void setButtonEnable(boolean isEnable);

    }

}
