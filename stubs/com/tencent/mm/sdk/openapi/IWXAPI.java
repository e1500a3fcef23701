/*
 * Stand-in for the WeChat SDK's API handle type (the SDK is not served by any registry): the app
 * only keeps a field of this type and calls nothing on it.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
}
