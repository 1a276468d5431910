/*
 * Robolectric test checking that ActionControlManager.controlGarageDoor values reach the device
 * state for a cached IPC device.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.model.impl;

import android.os.Looper;

import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActionControlManagerTest {

    @Test
    public void garageDoorCommandReachesTheDevice() throws Exception {
        Device device = new Device();
        device.setDeviceId("garage-1");
        device.setDeviceType(DeviceType.IPC);
        device.setChannelNum(1);
        // garage-1 is put in DeviceCache before the manager is pointed at it with setId.
        DeviceCache.getInstance().updateDevice(device);

        ActionControlManager manager = new ActionControlManager();
        manager.setId("garage-1");
        DeviceManager.DeviceState camera = DeviceManager.getInstance().getDeviceState("garage-1");
        // Sends 0 and then 1, and each value is checked before the next is sent.
        for (int open : new int[]{0, 1}) {
            manager.controlGarageDoor(open);
            // Waits up to 3 s because the command reaches the device state off the test thread.
            // The main looper is then idled so posted work runs before the assert.
            for (int i = 0; i < 300 && camera.garageDoor != open; i++) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(open, camera.garageDoor);
        }
    }
}
