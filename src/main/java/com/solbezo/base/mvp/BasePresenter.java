/*
 * Groups a presenter's Rx subscriptions in one CompositeSubscription, created lazily on the first
 * addSubscription call.
 */
package com.solbezo.base.mvp;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps a presenter's running requests together.
 */
public class BasePresenter<V extends BaseContract.BaseView> {

    private CompositeSubscription subscriptions;

    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }
}
