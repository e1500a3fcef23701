/*
 * Screen callbacks the almanac presenter drives: show a message, show a parsed AlmanacBean, and
 * set the loading view's visibility.
 */
package com.solbezo.yuanfen.ui.mvp.contract;

import com.solbezo.base.mvp.BaseContract;
import com.solbezo.yuanfen.bean.AlmanacBean;

public interface AlmanacContract {

    interface AlmanacView extends BaseContract.BaseView {

        void showMessage(String msg);

        void showAlmanac(AlmanacBean bean);

        void setLoadingVisibility(int visibility);
    }

}
