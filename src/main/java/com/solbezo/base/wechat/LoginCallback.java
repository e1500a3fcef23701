/*
 * Receives a login outcome as an integer code and a message string.
 */
package com.solbezo.base.wechat;

public interface LoginCallback {
    void onResult(int code, String msg);
}
