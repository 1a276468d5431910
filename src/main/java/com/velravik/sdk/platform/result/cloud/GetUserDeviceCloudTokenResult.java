/*
 * Turns a GetUserCloudTokenResponse into UserCloudToken objects. It reads the same response type
 * as GetUserCloudTokenResult and builds the same list.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.cloud.v5.GetUserCloudTokenResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;

import java.util.ArrayList;
import java.util.List;

public class GetUserDeviceCloudTokenResult extends PlatformApiResult<GetUserCloudTokenResponse> {
    private List<UserCloudToken> tokens;

    public GetUserDeviceCloudTokenResult(GetUserCloudTokenResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetUserCloudTokenResponse response) {
        // A new list each time, so a null body gives an empty list rather than null.
        tokens = new ArrayList<>();
        if (response.body != null) {
            for (GetUserCloudTokenResponse.Body b : response.body) {
                // One token per row, with its expire_time, kept in response order.
                tokens.add(new UserCloudToken(b.cloud_token, b.expire_time));
            }
        }
    }

    public List<UserCloudToken> getUserCloudTokenList() {
        return tokens;
    }
}
