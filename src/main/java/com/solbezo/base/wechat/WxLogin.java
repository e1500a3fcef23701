/*
 * Process-wide static holders for a login state string and a LoginCallback, both reassignable by
 * any caller.
 */
package com.solbezo.base.wechat;

public class WxLogin {
    public static String state = "quavatra_wechat_login";
    public static LoginCallback callback;
}
