/*
 * Callbacks for a screen with today, tomorrow, week, month and year content; updateTab takes an
 * index and a visibility, and each show method takes an untyped result.
 */
package com.solbezo.yuanfen.ui.mvp.contract;

import com.solbezo.base.mvp.BaseContract;

public interface LoadContract {

    interface LoadView extends BaseContract.BaseView {

        void updateTab(int index, int visibility);
        void showToday(Object object);
        void showTomorrow(Object object);
        void showWeek(Object object);
        void showMonth(Object object);
        void showYear(Object object);
        void onStop();
        void clearContent();

    }

}
