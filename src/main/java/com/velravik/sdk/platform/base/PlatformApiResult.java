/*
 * Base for results built from a response: the constructor copies the code and request id, then
 * calls createBy.
 */
package com.velravik.sdk.platform.base;

/**
 * A result built from its response.
 */
public abstract class PlatformApiResult<R extends BaseResponse> {
    protected int code;
    protected int requestId;

    /**
     * createBy runs before subclass field initializers and constructor bodies, so it must accept
     * null, and subclasses must not initialize the fields it sets; a null response leaves code and
     * requestId at 0.
     */
    public PlatformApiResult(R response) {
        if (response != null) {
            code = response.getCode();
            requestId = response.getRequestId();
        }
        createBy(response);
    }

    public abstract void createBy(R response);

    public int getCode() {
        return code;
    }

    public int getRequestId() {
        return requestId;
    }
}
