package com.solbezo.yuanfen.ui.mvp.contract;

import com.solbezo.base.mvp.BaseContract;

public interface LoadContract {

    interface LoadView extends BaseContract.BaseView {

        void showResult(Object object);
        void showError(Object object);
        void hideLoading();
        void showStart(Object object);
        void showSuccess(Object object);
        void showFailure(Object object);
        void showProgress(int progress, int max);

    }

}
