/*
 * Shows a vertical list of HisTodayBean entries loaded for the current month and day. initData
 * builds the RecyclerView with a HisTodayAdapter over an empty list and asks HistoryPresenter to
 * load entries. The presenter answers through the HistoryView methods: results go to showHistory,
 * and the progress bar is toggled with setLoadingVisibility.
 */
package com.solbezo.yuanfen.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solbezo.base.BaseActivity;
import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.util.DisplayUtil;
import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.bean.HisTodayBean;
import com.solbezo.yuanfen.ui.adapter.HisTodayAdapter;
import com.solbezo.yuanfen.ui.mvp.contract.HistoryContract;
import com.solbezo.yuanfen.ui.presenter.HistoryPresenter;
import com.solbezo.yuanfen.view.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HisTodayActivity extends BaseActivity implements HistoryContract.HistoryView {
    private ImageView backButton;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    private HistoryPresenter presenter;
    private HisTodayAdapter adapter;
    /**
     * This is the empty list given to the adapter when it is created. showHistory passes its own
     * argument to the adapter rather than filling this list.
     */
    private List<HisTodayBean> items;

    @Override
    public void initViews() {
        View rootView = LayoutInflater.from(this).inflate(getLayoutResId(), null);
        if (DisplayUtil.MIUISetStatusBarLightMode(this, true)) {
            setTranslucentStatus(this, rootView);
        }
        backButton = findViewById(R.id.imgBack);
        recyclerView = findViewById(R.id.recyclerview);
        progressBar = findViewById(R.id.pbLoading);
    }

    @Override
    public void initData() {
        presenter = new HistoryPresenter(this, this);
        items = new ArrayList<>();
        // Tells RecyclerView that changes to its items never change the RecyclerView's own size,
        // so it can skip a full relayout on item updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, true));
        // The null check keeps an existing adapter if initData runs again. Only a newly created
        // adapter wraps the fresh empty list.
        if (adapter == null) {
            adapter = new HisTodayAdapter(this, items);
        }
        recyclerView.setAdapter(adapter);

        Date date = new Date();
        // MM and dd give two-digit, zero-padded text such as 07, which parseInt turns into 7
        // before it reaches loadHistory.
        String month = new SimpleDateFormat("MM").format(date);
        String day = new SimpleDateFormat("dd").format(date);

        presenter.loadHistory(Integer.parseInt(month), Integer.parseInt(day));
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_histoday;
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void showHistory(List<HisTodayBean> items) {
        adapter.a(items);
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onLoadCompleted() {

    }
}
