/*
 * Drives the almanac screen. showDatePicker lazily builds one date picker, and each selection
 * shows the date through showMessage and calls queryAlmanac unless that date was the last one
 * queried. queryAlmanac shows the loader, fetches through AlmanacModel on an IO thread, then
 * parses the JSON reply on the main thread and hands an AlmanacBean to the view. lastDate is
 * shared by the picker and the subscriber and is cleared on every failure path, so the same date
 * can be asked for again.
 */
package com.solbezo.yuanfen.ui.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.solbezo.base.mvp.BasePresenter;
import com.solbezo.base.view.datepicker.OnItemSelectListener;
import com.solbezo.base.view.datepicker.UIDatePicker;
import com.solbezo.yuanfen.bean.AlmanacBean;
import com.solbezo.yuanfen.ui.mvp.contract.AlmanacContract;
import com.solbezo.yuanfen.ui.mvp.model.AlmanacModel;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AlmanacPresenter extends BasePresenter<AlmanacContract.AlmanacView> {

    // 上次查询的日期
    private String lastDate = "";
    private AlmanacModel model;
    private UIDatePicker datePicker;
    private Context context;
    private AlmanacContract.AlmanacView view;

    public AlmanacPresenter(Context context, AlmanacContract.AlmanacView view) {
        this.context = context;
        this.view = view;
        this.model = new AlmanacModel();
    }

    public void queryAlmanac(String date) {

        if (view != null) {

            view.setLoadingVisibility(View.VISIBLE);

        }

        // The request runs on the IO scheduler and its callbacks on the main thread so they can
        // touch views. The subscription is registered through BasePresenter's addSubscription.
        addSubscription(model.fetchAlmanac(date).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Completion hides the loader whatever onNext decided, which also covers
                        // the parse-exception branch that leaves it showing.
                        view.onLoadCompleted();
                        view.setLoadingVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed date is forgotten, so picking it again retries.
                        lastDate = "";
                        view.onLoadError();
                        view.setLoadingVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object object) {
                        parseAlmanac((String) object);
                    }

                    public void parseAlmanac(String result) {

                        if (!TextUtils.isEmpty(result)) {

                            if (view != null) {

                                try {

                                    JSONObject json = new JSONObject(result);

                                    // Success means a reason field equal to successed; its result
                                    // object is then mapped by Gson onto AlmanacBean. Any other
                                    // reason clears lastDate and reports an error.
                                    if (json.has("reason") && "successed".equals(json.getString("reason"))) {
                                        AlmanacBean bean = new Gson().fromJson(json.getString("result"), AlmanacBean.class);
                                        view.showAlmanac(bean);

                                        view.setLoadingVisibility(View.GONE);

                                    } else {

                                        lastDate = "";
                                        view.onLoadError();
                                        view.setLoadingVisibility(View.GONE);

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    lastDate = "";
                                    view.onLoadError();
                                }
                            }
                        }

                    }


                }));

    }

    // 显示年月日日期选择器
    public void showDatePicker() {
        if (datePicker == null) {
            datePicker = new UIDatePicker(context);
            datePicker.setOnPickerSelectListener(new OnItemSelectListener() {
                @Override
                public void onSelect(View v, int position) {
                    int year = Integer.parseInt(datePicker.getYear());
                    int month = Integer.parseInt(datePicker.getMonth());
                    int day = Integer.parseInt(datePicker.getDay());

                    // The key is built without zero padding, so month 3 and day 5 end in -3-5.
                    // Picking the same date again only repeats the message, not the request.
                    if (!(year + "-" + month + "-" + day).equals(lastDate)) {
                        lastDate = year + "-" + month + "-" + day;
                        queryAlmanac(lastDate);
                    }

                    if (view != null) {
                        view.showMessage(year + "-" + month + "-" + day);
                    }

                }
            });
        }
        datePicker.show();
    }

}
