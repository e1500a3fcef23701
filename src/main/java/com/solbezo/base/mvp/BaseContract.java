package com.solbezo.base.mvp;

/**
 * The calls every screen of a presenter may get; a screen overrides those it reacts to.
 */
public interface BaseContract {

    interface BaseView {

        default void showLoading() {
        }

        default void hideLoading() {
        }

        default void onLoadCompleted() {
        }

        default void onLoadError() {
        }

        default void onViewShown() {
        }

        default void onViewHidden() {
        }
    }
}
