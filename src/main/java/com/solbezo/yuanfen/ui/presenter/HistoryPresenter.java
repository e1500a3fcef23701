/*
 * Loads events for a given month and day. loadHistory shows the loader, blanks the histoday cache
 * entry, and fetches through HistoryModel on an IO thread, handling the reply on the main thread.
 * When the reply's error_code is 0, its result array is parsed by Gson into HisTodayBean objects,
 * which are sorted, kept in historyList and shown. Any other reply reports a load error.
 */
package com.solbezo.yuanfen.ui.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solbezo.base.mvp.BasePresenter;
import com.solbezo.yuanfen.bean.HisTodayBean;
import com.solbezo.yuanfen.net.CacheManager;
import com.solbezo.yuanfen.ui.mvp.contract.HistoryContract;
import com.solbezo.yuanfen.ui.mvp.model.HistoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class HistoryPresenter extends BasePresenter<HistoryContract.HistoryView> {

    private Context context;
    private HistoryContract.HistoryView view;
    private HistoryModel model;

    // 存储历史上的今天的数据
    private List<HisTodayBean> historyList;

    public HistoryPresenter(Context context, HistoryContract.HistoryView view) {
        this.context = context;
        this.view = view;
        this.model = new HistoryModel();
        this.historyList = new ArrayList<>();
    }

    // 加载数据
    public void loadHistory(int month, int day) {

        if (view != null) {

            view.setLoadingVisibility(View.VISIBLE);
        }

        // The cached value must be non-null because toString is called on it. A non-empty entry is
        // replaced with an empty string before each request.
        Object bean = CacheManager.getInstance().get("histoday");

        if (!TextUtils.isEmpty(bean.toString())) {
            CacheManager.getInstance().put("histoday", "");
        }

        addSubscription(model.fetchHistory(month, day).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        view.onLoadCompleted();
                        view.setLoadingVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadError();
                        view.setLoadingVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object object) {
                        parseHistory((String) object);
                    }

                    public void parseHistory(String result) {

                        if (!TextUtils.isEmpty(result)) {

                            if (view != null) {

                                try {

                                    JSONObject json = new JSONObject(result);

                                    // getString reads error_code as text, so a numeric 0 in the
                                    // JSON also matches "0".
                                    if (json.has("error_code") && "0".equals(json.getString("error_code"))) {
                                        Gson gson = new Gson();

                                        // The anonymous TypeToken subclass keeps the
                                        // List<HisTodayBean> element type, so Gson builds beans
                                        // rather than maps. Each success replaces historyList.
                                        historyList = gson.fromJson(json.getString("result"), new TypeToken<List<HisTodayBean>>() {
                                        }.getType());

                                        // Ordering comes from HisTodayBean's own compareTo, so the
                                        // bean must implement Comparable.
                                        Collections.sort(historyList);

                                        view.showHistory(historyList);
                                        view.setLoadingVisibility(View.GONE);

                                    } else {

                                        view.onLoadError();
                                        view.setLoadingVisibility(View.GONE);

                                    }

                                } catch (Exception e) {
                                    // A malformed reply reports an error but leaves hiding the
                                    // loader to onCompleted.
                                    e.printStackTrace();
                                    view.onLoadError();
                                }
                            }
                        }

                    }


                }));

    }

}
