/*
 * Stand-in for the GDT ad SDK's error (the SDK is not served by any registry): only the code the
 * app reads.
 */
package com.qq.e.comm.util;

public class AdError {

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
