/*
 * Plain JUnit test of how VideoPlayerModel builds entries for a four-channel online device under
 * every VideoDataType.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.model.impl;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.bean.MultiDevice;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.bean.SingleDevice;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.bean.VideoDevice;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.constant.VideoDataType;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class VideoPlayerModelTest {

    @Test
    public void buildsMultiOnlyForOnlineNvr() {
        Device nvr = new Device();
        nvr.setDeviceId("nvr-1");
        nvr.setChannelNum(4);
        nvr.setOnlineType(OnlineType.ONLINE);
        // Only ONLINE_NVR builds a MultiDevice with 4 channels. Every other type builds a
        // SingleDevice whose current channel equals the device's channel count of 4.
        for (VideoDataType type : VideoDataType.values()) {
            VideoPlayerModel model = new VideoPlayerModel(type);
            model.setDevices(Collections.singletonList(nvr));
            VideoDevice built = model.getDevices().getFirst();
            // The list entry and the map entry under the device id must be the very same object.
            assertSame(built, model.getDeviceMap().get("nvr-1"));
            if (type == VideoDataType.ONLINE_NVR) {
                assertEquals(4, ((MultiDevice) built).getChanNum());
            } else {
                // The type name is the assertion message, so a failure names the data type that
                // broke.
                assertEquals(type.name(), 4, ((SingleDevice) built).getCur_chan());
            }
        }
    }
}
