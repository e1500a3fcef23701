/*
 * Thin model that requests history for a month and day from ApiManager's shared instance, passing
 * an empty string as the first argument.
 */
package com.solbezo.yuanfen.ui.mvp.model;

import com.solbezo.yuanfen.net.ApiManager;

import rx.Observable;

public class HistoryModel {

    private final String empty = "";

    public HistoryModel() {
    }

    public Observable<String> fetchHistory(int month, int day) {
        return ApiManager.getInstance().getHistoryToday(empty, month, day);
    }

}
