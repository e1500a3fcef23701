/*
 * Screen callbacks for the history presenter: show a list of HisTodayBean items and set the
 * loading view's visibility.
 */
package com.solbezo.yuanfen.ui.mvp.contract;

import com.solbezo.base.mvp.BaseContract;
import com.solbezo.yuanfen.bean.HisTodayBean;

import java.util.List;

public interface HistoryContract {

    //查询历史上的今天，使用MVP设计模式

    interface HistoryView extends BaseContract.BaseView {

        void showHistory(List<HisTodayBean> beanList);

        void setLoadingVisibility(int visibility);
    }

}
