/*
 * Converts a UserDeviceShare response into one outcome per body entry, each labelled with its
 * device ID. The constructor passes the response to the base class and then runs createBy to fill
 * the list.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceShareResultV4 extends PlatformApiResult<UserDeviceShareResponseV4> {
    public UserDeviceShareResultV4(UserDeviceShareResponseV4 response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserDeviceShareResponseV4 response) {
        // The list is allocated before the null checks, so after createBy, getShareDevicesResult
        // returns an empty list rather than null when the response or its body is missing.
        result = new ArrayList<>();
        if (response != null && response.body != null) {
            for (UserDeviceShareResponseV4.Body b : response.body) {
                // Return code 0 counts as success and keeps the server message. For example, code
                // 5 gives isSuccessful false and a description of "5" followed by the fixed suffix
                // text.
                if (b.ret_code == 0) {
                    result.add(new UserDeviceShareResponseEntity(b.device_id, true, b.ret_msg));
                } else {
                    result.add(new UserDeviceShareResponseEntity(b.device_id, false, b.ret_code + "对应的错误描述"));
                }
            }
        }
    }

    private List<UserDeviceShareResponseEntity> result;

    public List<UserDeviceShareResponseEntity> getShareDevicesResult() {
        return result;
    }

    public static class UserDeviceShareResponseEntity {
        /**
         * 判断分享是否成功
         */
        public boolean isSuccessful;

        /**
         * 分享失败时的描述
         */
        public String description;

        /**
         * 元素对应的设备ID
         */
        public String deviceId;

        public UserDeviceShareResponseEntity() {
        }

        public UserDeviceShareResponseEntity(String deviceId, boolean isSuccessful, String description) {
            this.deviceId = deviceId;
            this.isSuccessful = isSuccessful;
            this.description = description;
        }
    }
}
