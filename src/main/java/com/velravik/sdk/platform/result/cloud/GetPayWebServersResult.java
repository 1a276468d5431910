/*
 * Turns a GetPayWebServersResponse into PayWebServer objects. createBy fills the list, and
 * getPayWebServersList returns that same list.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.cloud.v5.GetPayWebServersResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;

import java.util.ArrayList;
import java.util.List;

public class GetPayWebServersResult extends PlatformApiResult<GetPayWebServersResponse> {
    private List<PayWebServer> servers;

    public GetPayWebServersResult(GetPayWebServersResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetPayWebServersResponse response) {
        // A new list each time, so a null body gives an empty list rather than null.
        servers = new ArrayList<>();
        if (response.body != null) {
            for (GetPayWebServersResponse.Body b : response.body) {
                // Only host and port are taken from each row, in response order.
                servers.add(new PayWebServer(b.host, b.port));
            }
        }
    }

    public List<PayWebServer> getPayWebServersList() {
        return servers;
    }
}
