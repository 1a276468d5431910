/*
 * Like V3BaseRequest, but the request id goes out as sn, the name that V4 answers echo back.
 */
package com.velravik.sdk.platform.base;

public abstract class V4BaseRequest extends BaseRequest {
    public String cmd;
    public int sn;

    public V4BaseRequest(String cmd, int sn) {
        this.cmd = cmd;
        this.sn = sn;
    }
}
