/*
 * Thin model that requests the almanac for a date string from ApiManager's shared instance,
 * passing an empty string as the second argument.
 */
package com.solbezo.yuanfen.ui.mvp.model;

import com.solbezo.yuanfen.net.ApiManager;

import rx.Observable;

public class AlmanacModel {

    private final String empty = "";

    public AlmanacModel() {
    }

    public Observable<String> fetchAlmanac(String date) {
        return ApiManager.getInstance().getAlmanac(date, empty);
    }

}
