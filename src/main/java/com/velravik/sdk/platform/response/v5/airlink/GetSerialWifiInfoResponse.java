/*
 * Holds the serial-link Wi-Fi data as a Base64 string together with a separate check code string.
 */
package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetSerialWifiInfoResponse extends BaseResponse {
    public Body body;

    public static class Body {
        /**
         * Base64 of the Wi-Fi data for the device's serial link
         */
        public String serial_data;
        public String check_code;
    }
}
