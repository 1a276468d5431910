/*
 * Tests the platform device-info and push services against a local PlatformServer. Each test
 * starts a fresh server, points velravik.server at it and logs a user into UserCache, and get
 * blocks on each Observable for its single result. Beyond the parsed responses, the tests check
 * side effects: base info and product configs are written into Device objects already held in
 * DeviceCache, and push settings end up in the server's stored records. The last test builds
 * result objects directly from JSON, with no server, to check how they filter and convert fields.
 */
package com.velravik.sdk.platform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponseV4;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResultV4;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.stub.server.PlatformServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InfoServicesTest {
    private PlatformServer server;
    /**
     * Taken from the Velravik entry point; its calls go to whichever server the property names.
     */
    private final PlatformDeviceInfoService info = Velravik.get().getPlatformDeviceInfoService();

    @Before
    public void setUp() throws Exception {
        server = new PlatformServer();
        System.setProperty("velravik.server", server.start(0));
        // Every service call in the tests runs as this logged-in user.
        UserCache.getCache().login("alice@example.com", "alice-pass", "token-alice");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("velravik.server");
    }

    /**
     * single() waits for the result and throws if the stream fails or does not emit exactly one
     * item.
     */
    private static <T> T get(Observable<T> o) {
        return o.toBlocking().single();
    }

    /**
     * Puts a new Device into DeviceCache and returns that same object, so updates the services
     * make to the cache show up in what the test holds.
     */
    private static Device cached(String id) {
        Device d = new Device();
        d.setDeviceId(id);
        DeviceCache.getInstance().updateDevice(d);
        return d;
    }

    @Test
    public void deviceInformation() {
        List<String> ids = Arrays.asList("IPC1001", "IPC1003");
        List<DeviceAddedOnlineResponseV3.Body> added = get(info.getDeviceAddedOnlineV3(1, ids, 1, 10)).getDeviceAddedOnlineList();
        // The first device is added; the second is not added yet is online, so the two flags are
        // separate.
        assertTrue(added.get(0).added);
        assertFalse(added.get(1).added);
        assertTrue(added.get(1).online);
        assertEquals("IPC1003", get(info.getDeviceAddedOnlineV4(2, ids, 2, 1)).getDeviceAddedOnlineList().get(0).device_id);

        // base info; the photo path goes into the cached device
        Device cam = cached("IPC1001");
        DeviceBaseInfo base = get(info.getDeviceBaseInfoV4(3, Collections.singletonList("IPC1001"))).getDeviceBaseInfos().get(0);
        // Fetching base info also set the photo path on the cached device.
        assertEquals("/photos/IPC1001.jpg", cam.getPhotoUrl());
        // The supported network methods become NetworkConfigureMethod values in the order the
        // server lists them.
        assertEquals(Arrays.asList(NetworkConfigureMethod.SMART_CONFIG, NetworkConfigureMethod.QR_CODE), base.getSupportedNetSet());
        assertEquals("Example Camera Works", get(info.getDeviceBaseInfoV3(4, Collections.singletonList("NVR2001")))
                .getDeviceBaseInfos().get(0).getFactoryName());

        assertEquals("SN1001", get(info.getDeviceDetailInfoV3(5, "IPC1001")).getDetailInfo().sn);
        assertEquals("1.9.3", get(info.getDeviceDetailInfoV4(6, "NVR2001")).getDetailInfo().rom_ver);
        // Features come back as a map keyed by device id.
        assertTrue(get(info.getDeviceFeatureV3(7, Collections.singletonList("IPC1001"))).getDeviceFeatures()
                .get("IPC1001").contains(Feature.UPGRADE_VIDEO_PT2DEV_ATOM));
        assertEquals(Arrays.asList(Feature.AUDIO_CODE_PCM, Feature.UPGRADE_VIDEO_PHONE2DEV),
                get(info.getDeviceFeatureV4(8, Collections.singletonList("NVR2001"))).getDeviceFeatures().get("NVR2001"));

        List<String> both = Arrays.asList("IPC1001", "NVR2001");
        List<DeviceRomCheckResponseV4.Body> roms = get(info.checkDeviceRomV4(9, both)).getRomCheckList();
        assertEquals("2.4.0", roms.get(0).new_rom_ver);
        assertFalse(roms.get(1).need_upgrade);
        assertEquals("/ephoto/car.jpg", get(info.getPhonePutInfo(10, both, 2, 2)).getPhonePutInfoList().get(0).photo_path);
        assertEquals("garage-net", get(info.getDeviceWifiPassV5(12, both, 1, 10)).getDeviceWifiList().get(1).wifi_ssid);

        get(info.setDeviceArea(13, Collections.singletonMap("NVR2001", "Garage")));
        // The area written by setDeviceArea is what getDeviceArea reads back.
        assertEquals("Garage", get(info.getDeviceArea(14, both)).getDeviceAreas().get("NVR2001"));

        assertEquals("NVR2001", get(info.getProductConfig(16, both)).getProductConfigs().get(1).device_id);
        // The sync variant returns configs for both requested devices.
        assertEquals(2, get(info.getProductConfigSync(17, both)).getProductConfigs().size());
    }

    @Test
    public void productConfigAppliesToCachedDevices() {
        Device cam = cached("IPC1001");
        Device nvr = cached("NVR2001");
        Device hub = cached("HUB3001");
        // These preset values on the NVR show which fields its config overwrites and which it
        // leaves alone.
        nvr.setUpgradeMethod(2);
        nvr.getAudioRecordExtendData().setDataCode(DataCode.G711A);
        get(info.getProductConfig(1, Arrays.asList("IPC1001", "NVR2001", "HUB3001")));

        // IPC1001: hw 1,2,3,5 sw 102,103
        assertEquals(DataCode.G711A, cam.getAudioTrackExtendData().getDataCode());
        // The camera's track and record codes differ, so the config sets each one separately.
        assertEquals(DataCode.PCM_NOT_CONVERT_G711A, cam.getAudioRecordExtendData().getDataCode());
        assertTrue(cam.isSupportLedSwitchControl());
        assertEquals(1, cam.getUpgradeMethod());
        assertEquals(480, cam.getFisheyeCutRadius());
        assertEquals(16000, cam.getAudioRecordExtendData().getSampleRate());
        // NVR2001: hw 1 sw 101, no talk code: the record code stays
        assertEquals(DataCode.PCM, nvr.getAudioTrackExtendData().getDataCode());
        assertEquals(DataCode.G711A, nvr.getAudioRecordExtendData().getDataCode());
        assertFalse(nvr.isSupportLedSwitchControl());
        // The preset upgrade method 2 is replaced by 0, so the config overwrites this field rather
        // than keeping the old value.
        assertEquals(0, nvr.getUpgradeMethod());
        // HUB3001: talk G711A; its last entry has only fisheye_radius, so both rates fall back to 8000
        assertEquals(DataCode.G711A, hub.getAudioRecordExtendData().getDataCode());
        // The fisheye radius 500 comes from the hub's last config entry.
        assertEquals(500, hub.getFisheyeCutRadius());
        assertEquals(8000, hub.getAudioTrackExtendData().getSampleRate());
    }

    @Test
    public void pushSettings() {
        // The server's push status starts OPEN; the CLOSE written next is what the following read
        // returns.
        PushStatusService push = PushStatusService.getInstance();
        assertEquals(PushStatus.OPEN, get(push.getMsgPushStatus(1)).getStatus());
        get(push.setMsgPushStatus(2, PushStatus.CLOSE));
        assertEquals(PushStatus.CLOSE, get(push.getMsgPushStatus(3)).getStatus());

        List<Map<String, String>> meta = Collections.singletonList(Collections.singletonMap("push_token", "abc"));
        get(push.reportPushMetaData(4, meta));
        // The reported metadata is stored on the user's record on the server, looked up here by
        // name.
        assertEquals("abc", server.find("users", "name", "alice@example.com").getAsJsonArray("push_meta_data")
                .get(0).getAsJsonObject().get("push_token").getAsString());
        ReportPushReceivedRequest.PushMsgTAG tag = new ReportPushReceivedRequest.PushMsgTAG();
        tag.push_id = "p-7";
        get(push.reportPushReceived(5, tag));
        // Each received report is added to the server's push_received list.
        assertEquals("p-7", PlatformServer.str(server.list("push_received").get(0).getAsJsonObject(), "push_id"));
        // the server prefers platform 3, which this phone lacks
        assertEquals(1, get(push.selectPushPlatform(6, "android", "CN", Arrays.asList(1, 2))).getPushPlatform());
    }

    @Test
    public void visitorMessagesDroppedAndSerialWifiDecoded() {
        Gson gson = new Gson();
        // The message with msg_type 4 is dropped, leaving 11 and 13; ids become strings, and
        // att_flag 1 makes hasAttachment true.
        List<PushMsg> msgs = new GetPushMsgListResultV4(gson.fromJson("{\"body\": [{\"msg_id\": 11, \"msg_type\": 1,"
                + " \"att_flag\": 1, \"record_flag\": 1}, {\"msg_id\": 12, \"msg_type\": 4},"
                + " {\"msg_id\": 13, \"msg_type\": 2, \"read_flag\": 1}]}",
                GetPushMsgListResponseV4.class)).getMsgs();
        assertEquals(2, msgs.size());
        assertEquals("11", msgs.get(0).getMsgId());
        assertTrue(msgs.get(0).hasAttachment());
        // msg_type 2 maps to DOORBELL.
        assertEquals(PushMsgType.DOORBELL, msgs.get(1).getMsgType());
        // read comes from read_flag, not from record_flag
        assertFalse(gson.toJsonTree(msgs.get(0)).getAsJsonObject().get("read").getAsBoolean());
        assertTrue(gson.toJsonTree(msgs.get(1)).getAsJsonObject().get("read").getAsBoolean());

        // The result decodes serial_data into the bytes returned by getSerialWifiInfo; check_code
        // is not checked here.
        GetSerialWifiInfoResult wifi = new GetSerialWifiInfoResult(gson.fromJson(
                "{\"body\": {\"serial_data\": \"aG9tZS1uZXQ=\", \"check_code\": \"c1\"}}", GetSerialWifiInfoResponse.class));
        assertEquals("home-net", new String(wifi.getSerialWifiInfo()));
    }
}
