/*
 * Holds the serial Wi-Fi payload and check code from a response, turning the payload from Base64
 * text into raw bytes when the object is built.
 */
package com.velravik.sdk.platform.result.v5.airlink;

import android.util.Base64;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;

public class GetSerialWifiInfoResult extends PlatformApiResult<GetSerialWifiInfoResponse> {

    private byte[] serialWifiInfo = null;
    private String checkCode;

    public GetSerialWifiInfoResult(GetSerialWifiInfoResponse serialWifiInfoResponse) {
        super(serialWifiInfoResponse);
        createBy(serialWifiInfoResponse);
    }

    public void createBy(GetSerialWifiInfoResponse serialWifiInfoResponse) {

        GetSerialWifiInfoResponse.Body body = serialWifiInfoResponse.body;
        if (body != null) {
            // Android's Base64.decode rejects malformed input with an IllegalArgumentException,
            // which escapes the constructor.
            this.serialWifiInfo = Base64.decode(body.serial_data, Base64.DEFAULT);
            this.checkCode = body.check_code;
        }
    }

    /**
     * Null when the response had no body.
     */
    public byte[] getSerialWifiInfo() {
        return this.serialWifiInfo;
    }

    public String getCheckCode() {
        return this.checkCode;
    }
}
