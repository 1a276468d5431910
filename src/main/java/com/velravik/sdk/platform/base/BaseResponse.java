/*
 * Gson maps these fields by name; request_id is filled from either a request_id or an sn key, and
 * a missing key leaves 0 or null.
 */
package com.velravik.sdk.platform.base;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of every platform response: code 0 is success.
 */
public class BaseResponse {
    public int code;
    public String msg;
    /** the request's id; V4 answers name it sn */
    @SerializedName(value = "request_id", alternate = {"sn"})
    public int request_id;

    public int getCode() {
        return code;
    }

    public int getRequestId() {
        return request_id;
    }
}
