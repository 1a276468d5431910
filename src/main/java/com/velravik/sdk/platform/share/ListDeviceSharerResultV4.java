/*
 * Turns a ListDeviceSharer response into a list of shared-user records. The constructor hands the
 * response to the base class, then calls createBy, which copies each body entry's account, alias,
 * photo path and device list into a DeviceSharedUserInfo.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

public class ListDeviceSharerResultV4 extends PlatformApiResult<ListDeviceSharerResponseV4> {
    /**
     * Stays null when the response or its body is null, while an empty body gives an empty list,
     * so callers must handle both cases.
     */
    private List<DeviceSharedUserInfo> mUserInfos;

    public List<DeviceSharedUserInfo> getUserInfos() {
        return mUserInfos;
    }

    public ListDeviceSharerResultV4(ListDeviceSharerResponseV4 response) {
        super(response);

        createBy(response);
    }

    @Override
    public void createBy(ListDeviceSharerResponseV4 response) {
        if (response != null && response.body != null) {
            // A new list is made on every call, so calling createBy again replaces the earlier
            // entries instead of appending to them.
            mUserInfos = new ArrayList<>();

            for (ListDeviceSharerResponseV4.Body b : response.body) {
                DeviceSharedUserInfo userInfo = new DeviceSharedUserInfo();
                userInfo.setUserAccount(b.user_name);
                userInfo.setUserAlias(b.like_name);
                userInfo.setHeadIconUrl(b.photo_path);
                // The setter keeps the same list object as the response entry, so a change made
                // through either one is seen by both.
                userInfo.setDeviceIdList(b.shared_devices);
                mUserInfos.add(userInfo);
            }
        }
    }

    public static class DeviceSharedUserInfo {
        private String userAccount;

        private String userAlias;

        private String headIconUrl;

        private List<String> deviceIdList;

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getUserAlias() {
            return userAlias;
        }

        public void setUserAlias(String userAlias) {
            this.userAlias = userAlias;
        }

        public String getHeadIconUrl() {
            return headIconUrl;
        }

        public void setHeadIconUrl(String headIconUrl) {
            this.headIconUrl = headIconUrl;
        }

        public List<String> getDeviceIdList() {
            return deviceIdList;
        }

        public void setDeviceIdList(List<String> deviceIdList) {
            this.deviceIdList = deviceIdList;
        }


    }
}
