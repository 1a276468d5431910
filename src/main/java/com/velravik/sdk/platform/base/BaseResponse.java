package com.velravik.sdk.platform.base;

/**
 * Common part of every platform response: code 0 is success.
 */
public class BaseResponse {
    public int code;
    public String msg;
    public int request_id;

    public int getCode() {
        return code;
    }

    public int getRequestId() {
        return request_id;
    }
}
