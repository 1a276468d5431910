/*
 * Adds the cmd name and request_id that V3 bodies send; Gson writes both under their field names.
 */
package com.velravik.sdk.platform.base;

public abstract class V3BaseRequest extends BaseRequest {
    public String cmd;
    public int request_id;

    public V3BaseRequest(String cmd, int request_id) {
        this.cmd = cmd;
        this.request_id = request_id;
    }
}
