/*
 * Flattens UserDevicesShareList rows into ShareInfo objects, one per device-user pair. createBy
 * builds the list, and getShareInfos returns it.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * For the asked devices, the users each is shared with.
 */
public class GetDeviceShareToUserListResult extends PlatformApiResult<UserDevicesShareListResponse> {
    private List<ShareInfo> shareInfos;

    public GetDeviceShareToUserListResult(UserDevicesShareListResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDevicesShareListResponse response) {
        // A new list each time, so a null body gives an empty list. A device shared with two users
        // gives two entries.
        shareInfos = new ArrayList<>();
        if (response.body != null) {
            for (UserDevicesShareListResponse.Body b : response.body) {
                // user_name becomes userAccount and like_name becomes userAlias.
                shareInfos.add(new ShareInfo(b.device_id, b.user_name, b.like_name));
            }
        }
    }

    public List<ShareInfo> getShareInfos() {
        return shareInfos;
    }

    /** one device shared with one user */
    public static class ShareInfo {
        /**
         * The fields are final and set once in the constructor, so a ShareInfo cannot change after
         * it is built.
         */
        public final String deviceId;
        public final String userAccount;
        public final String userAlias;

        public ShareInfo(String deviceId, String userAccount, String userAlias) {
            this.deviceId = deviceId;
            this.userAccount = userAccount;
            this.userAlias = userAlias;
        }
    }
}
