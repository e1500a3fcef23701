/*
 * Result screen callbacks: show or clear a woman-and-man result, open a web page by title and URL,
 * and handle agreement cancelling.
 */
package com.solbezo.yuanfen.ui.mvp.contract;

import com.solbezo.base.mvp.BaseContract;

public interface ResultContract {

    interface ResultView extends BaseContract.BaseView {

        void showResult(String woman,String man);

        void clearResult();

        void openWebPage(String title, String url);

        void onAgreementCancel();

    }

}
