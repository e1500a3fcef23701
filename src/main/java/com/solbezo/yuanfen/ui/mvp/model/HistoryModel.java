package com.solbezo.yuanfen.ui.mvp.model;

import com.solbezo.yuanfen.net.ApiManager;

import rx.c_2;

public class HistoryModel {

    private final String empty = "";

    public HistoryModel() {
    }

    public c_2<String> fetchHistory(int month, int day) {
        return ApiManager.getInstance().getHistoryToday(empty, month, day);
    }

}
