package com.solbezo.yuanfen.ui.mvp.model;

import com.solbezo.yuanfen.net.ApiManager;

import rx.c_2;

public class AlmanacModel {

    private final String empty = "";

    public AlmanacModel() {
    }

    public c_2<String> fetchAlmanac(String date) {
        return ApiManager.getInstance().getAlmanac(date, empty);
    }

}
