/*
 * Tests PlatformDeviceService and ShareService against a fresh local PlatformServer per test,
 * logged in as one test user, with ContextUtil given the Robolectric application. Successful calls
 * are checked in their results and in what they leave in DeviceCache and DeviceDao. Several checks
 * hold only after getDeviceList has filled the cache, which is why deviceIds is called before
 * them. A failure reaches the test as a RuntimeException from the blocking call, and errorCode
 * reads the PlatformApiError code from its cause.
 */
package com.velravik.sdk.platform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.ShareActionType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.observable.PlatformApiError;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.device.GetDeviceShareToUserListResult;
import com.velravik.sdk.platform.share.ListDeviceSharerResultV4;
import com.velravik.sdk.platform.share.UserDeviceShareRequestV4;
import com.velravik.sdk.platform.share.UserDeviceShareResultV4;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.stub.server.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatformDeviceServiceTest {
    private PlatformServer server;
    private final PlatformDeviceService service = PlatformDeviceService.getInstance();

    @Before
    public void setUp() throws Exception {
        server = new PlatformServer();
        System.setProperty("velravik.server", server.start(0));
        // Sets the context that ContextUtil hands out, before any service call runs.
        ContextUtil.get().setContext(RuntimeEnvironment.getApplication());
        UserCache.getCache().login("alice@example.com", "alice-pass", "token-alice");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("velravik.server");
    }

    private static <T> T get(Observable<T> o) {
        return o.toBlocking().single();
    }

    /**
     * Casts the cause of the thrown RuntimeException to PlatformApiError; if the call succeeds,
     * fail ends the test, and the return 0 after it is never reached.
     */
    private static int errorCode(Observable<?> o) {
        try {
            o.toBlocking().single();
        } catch (RuntimeException e) {
            return ((PlatformApiError) e.getCause()).code;
        }
        fail("no error");
        return 0;
    }

    /**
     * Lists the first 20 devices, which also refreshes DeviceCache.
     */
    private List<String> deviceIds() {
        return get(service.getDeviceList(1, 0, 20)).getDeviceIds();
    }

    @Test
    public void deviceListIsCached() {
        GetDeviceListResult result = get(service.getDeviceList(1, 0, 20));
        // Ids come back in the server's order.
        assertEquals(Arrays.asList("IPC1001", "NVR2001", "HUB3001", "IPC1002"), result.getDeviceIds());
        Device nvr = DeviceCache.getInstance().getDevice("NVR2001");
        assertEquals("Garage recorder", nvr.getAlias());
        assertEquals(4, nvr.getChannelNum());
        // This device's owner is another account, not the logged-in user.
        assertEquals("bob@example.com", DeviceCache.getInstance().getDevice("IPC1002").getOwnerAccount());
        // the product configs of the listed devices were applied before the list came back
        Device ipc = DeviceCache.getInstance().getDevice("IPC1001");
        assertEquals(DataCode.G711A, ipc.getAudioTrackExtendData().getDataCode());
        assertEquals(1, ipc.getUpgradeMethod());
        assertEquals(480, ipc.getFisheyeCutRadius());
        // paging: cursor is the first index, len the count
        assertEquals(Arrays.asList("NVR2001", "HUB3001"), get(service.getDeviceList(2, 1, 2)).getDeviceIds());

        // The hub's sub-device list holds BEL3101 first.
        assertEquals("BEL3101", get(service.getSubDeviceList(3, "HUB3001")).getSubDevices().get(0).getDeviceId());
    }

    @Test
    public void addRenameDeleteDevice() {
        get(service.addDevice(1, "IPC1003", "Porch", "100300", "86", SubscripType.SUBSCRIBE));
        // addDevice stores the name it was given in DeviceDao as the likename.
        assertEquals("Porch", DeviceDao.getInstance().getDeviceById("IPC1003").getLikename());
        assertTrue(deviceIds().contains("IPC1003"));

        get(service.setDeviceAlias(2, "IPC1003", "Back porch"));
        assertEquals("Back porch", DeviceCache.getInstance().getDevice("IPC1003").getAlias());
        // The new device is listed fifth, at index 4, with the new alias.
        assertEquals("Back porch", get(service.getDeviceList(3, 0, 20)).getDevices().get(4).getAlias());

        get(service.deleteDevice(4, "IPC1003"));
        assertNull(DeviceCache.getInstance().getDevice("IPC1003"));
        // After deleteDevice, DeviceDao still returns a record, but its likename is cleared.
        assertNull(DeviceDao.getInstance().getDeviceById("IPC1003").getLikename());
        assertFalse(deviceIds().contains("IPC1003"));
    }

    @Test
    public void failedCallsEndInErrorAndLeaveTheCache() {
        // The server rejects this add with 2003, and nothing is written to DeviceDao.
        assertEquals(2003, errorCode(service.addDevice(1, "IPC1003", "Porch", "999999", "86",
                SubscripType.SUBSCRIBE)));
        assertNull(DeviceDao.getInstance().getDeviceById("IPC1003").getLikename());
        // Fills the cache so IPC1002 is present for the alias check below.
        deviceIds();
        // IPC1002 is only shared with alice: she may neither delete nor rename it
        assertEquals(2004, errorCode(service.deleteDevice(2, "IPC1002")));
        assertEquals(2004, errorCode(service.setDeviceAlias(3, "IPC1002", "Mine now")));
        // The failed rename leaves the cached alias unchanged.
        assertEquals("Bob's yard", DeviceCache.getInstance().getDevice("IPC1002").getAlias());
        // a request that fails its check is not sent
        assertEquals(-1, errorCode(service.deleteDevice(4, null)));

        // Logging in again with a token the server does not accept makes the next call fail with
        // 4001.
        UserCache.getCache().login("alice@example.com", "alice-pass", "stale-token");
        assertEquals(4001, errorCode(service.getDeviceList(5, 0, 20)));
    }

    @Test
    public void collectionAndCloudPackage() {
        get(service.setDeviceCollection(1, "IPC1001", CollectionType.COLLECT));
        // NVR2001 was already collected, and a newly collected device is listed after it.
        assertEquals(Arrays.asList("NVR2001", "IPC1001"), get(service.getDeviceCollectionList(2, 0, 10)).getDeviceIds());
        get(service.setDeviceCollection(3, "NVR2001", CollectionType.CANCEL));
        assertEquals(Arrays.asList("IPC1001"), get(service.getDeviceCollectionList(4, 0, 10)).getDeviceIds());

        // Fills the cache so the service state can be written onto the cached HUB3001.
        deviceIds();
        assertEquals(AssuranceServState.EXPIRED, get(service.getAssuranceServState(5, "HUB3001")).getServState());
        // getAssuranceServState also stores the state on the cached device.
        assertEquals(AssuranceServState.EXPIRED, DeviceCache.getInstance().getDevice("HUB3001").getServState());
    }

    @Test
    public void sharing() {
        get(service.shareDevice(1, "IPC1001", ShareActionType.SHARE, "bob@example.com"));
        List<GetDeviceShareToUserListResult.ShareInfo> infos =
                get(service.getDeviceShareToUserList(2, Arrays.asList("IPC1001", "NVR2001"), 0, 10)).getShareInfos();
        // Two share entries come back for the two devices: one already on the server and the one
        // just made.
        assertEquals(2, infos.size());
        assertEquals("carol@example.com", infos.get(0).userAccount);
        assertEquals("Bob", infos.get(1).userAlias);

        ShareService shares = ShareService.getInstance();
        List<ListDeviceSharerResultV4.DeviceSharedUserInfo> users = get(shares.getDeviceSharedUserList(3)).getUserInfos();
        assertEquals(2, users.size());
        // The second user this account shares with holds only IPC1001.
        assertEquals(Arrays.asList("IPC1001"), users.get(1).getDeviceIdList());
        get(shares.delDeviceShared(4, "carol@example.com"));
        users = get(shares.getDeviceSharedUserList(5)).getUserInfos();
        assertEquals(1, users.size());
        // Deleting one account's shares leaves only the other account.
        assertEquals("bob@example.com", users.get(0).getUserAccount());

        List<UserDeviceShareRequestV4.Share> list = new ArrayList<>();
        list.add(share("NVR2001", "carol@example.com", 0));
        list.add(share("IPC1002", "carol@example.com", 0));
        List<UserDeviceShareResultV4.UserDeviceShareResponseEntity> outcomes =
                get(shares.shareOrCancelDevices(6, list)).getShareDevicesResult();
        assertTrue(outcomes.get(0).isSuccessful);
        // The batch reports each device separately: NVR2001 succeeds, while IPC1002, which is only
        // shared with this user, fails.
        assertFalse(outcomes.get(1).isSuccessful);
        assertEquals("IPC1002", outcomes.get(1).deviceId);

        get(service.deleteOtherSharedDev(7, "IPC1002"));
        // deleteOtherSharedDev removes a device shared with this user from the user's own list.
        assertFalse(deviceIds().contains("IPC1002"));
    }

    /**
     * Builds one entry of a batch share request from a device id, an account and an action number.
     */
    private static UserDeviceShareRequestV4.Share share(String deviceId, String user, int action) {
        UserDeviceShareRequestV4.Share s = new UserDeviceShareRequestV4.Share();
        s.device_id = deviceId;
        s.user_name = user;
        s.action = action;
        return s;
    }
}
