/*
 * Tests the cloud service calls, cloud-token caching and client-token fetching against a local
 * PlatformServer. Its address goes into the velravik.server system property before each test and
 * is cleared after. The token test switches logged-in users to show that each cache keeps the user
 * it was filled for and is refreshed when a token is within 10 s of expiry. The client-token test
 * redirects the address to a closed port at the right moment, to make a fetch fail.
 */
package com.velravik.sdk.cloud.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.token.VelravikCloudToken;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.stub.server.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudServiceTest {
    private PlatformServer server;
    private CountDownLatch latch;
    private ClientTokenResponse received;

    @Before
    public void setUp() throws Exception {
        server = new PlatformServer();
        // start(0) binds a free port and returns the base URL the SDK calls.
        System.setProperty("velravik.server", server.start(0));
        UserCache.getCache().login("alice@example.com", "alice-pass", "token-alice");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("velravik.server");
    }

    @Test
    public void cloudServiceCalls() {
        CloudService cloud = Velravik.get().getCloudService();
        // the server answers unpaid; only the test grants the free service and auto-pay
        assertEquals(0, cloud.getFreeServiceState(0).toBlocking().single().getState());
        // Adds the field to the user record on the server, so the next calls read it.
        server.find("users", "name", "alice@example.com").addProperty("free_service_state", 1);
        server.find("users", "name", "alice@example.com").addProperty("auto_pay", true);
        assertEquals(1, cloud.getFreeServiceState(1).toBlocking().single().getState());
        assertTrue(cloud.checkSupportAutoPay(2).toBlocking().single().isSupportAutoPay());
        List<GetActivityServiceListResponse.Body> services =
                cloud.getActivityServiceList(3, "IPC1001", "zh").toBlocking().single().getActivityServices();
        assertEquals("7天云存储试用", services.get(0).service_name);
        assertEquals("30-day cloud recording", services.get(1).service_name);
    }

    @Test
    public void cloudTokensAreCachedPerUserAndRefreshedBeforeExpiry() throws Exception {
        // A new instance starts with empty token caches.
        VelravikCloudToken tokens = VelravikCloudToken.newInstance();
        // carol has no cloud token: an empty list is an error
        UserCache.getCache().login("carol@example.com", "carol-pass", "token-carol");
        try {
            // toBlocking rethrows the stream's error as a RuntimeException, which counts as the
            // expected outcome.
            tokens.getDeviceCloudToken().toBlocking().single();
            fail("no error");
        } catch (RuntimeException expected) {
        }

        // another user: fetched, then reused while valid (alice's expire in an hour)
        UserCache.getCache().login("alice@example.com", "alice-pass", "token-alice");
        UserCloudToken device = tokens.getDeviceCloudToken().toBlocking().single();
        assertEquals("cloud-device-alice.1", device.getCloudToken());
        // assertSame shows the second call returned the cached object without fetching.
        assertSame(device, tokens.getDeviceCloudToken().toBlocking().single());
        assertEquals("cloud-user-alice.1", tokens.getUserCloudToken().toBlocking().single().getCloudToken());
        assertEquals("cloud-user-alice.1", tokens.getUserCloudToken().toBlocking().single().getCloudToken());

        // bob's device token expires in 5 s, within the 10 s margin: each call fetches a new one
        UserCache.getCache().login("bob@example.com", "bob-pass", "token-bob");
        // The number after the dot counts the server's fetches for that user, so .2 shows a second
        // fetch.
        assertEquals("cloud-device-bob.1", tokens.getDeviceCloudToken().toBlocking().single().getCloudToken());
        assertEquals("cloud-device-bob.2", tokens.getDeviceCloudToken().toBlocking().single().getCloudToken());
        // each cache keeps the user it was filled for: bob's user token is his, not alice's
        assertEquals("cloud-user-bob.1", tokens.getUserCloudToken().toBlocking().single().getCloudToken());

        // carol gets the error for her user token, again on the next call
        UserCache.getCache().login("carol@example.com", "carol-pass", "token-carol");
        // Two tries in a row show an error is not cached as a value.
        for (int i = 0; i < 2; i++) {
            try {
                tokens.getUserCloudToken().toBlocking().single();
                fail("carol got " + i);
            } catch (RuntimeException expected) {
            }
        }
    }

    @Test
    public void clientTokenGoesToCallbackOrCache() throws Exception {
        // Saved so the property can be restored after pointing it at a closed port.
        String url = System.getProperty("velravik.server");
        UserCache.getCache().setClientTokenResponse(null);
        fetchToCallback();
        assertNotNull(await().body.client_token);
        // A fetch with a callback hands the token to the callback and leaves the cache empty.
        assertNull(UserCache.getCache().getClientTokenResponse());

        // A fetch for the cache with no callback fills UserCache later; the loop waits up to 10 s.
        ClientTokenHelper.fetchClientToken(true, null);
        for (int i = 0; i < 200 && UserCache.getCache().getClientTokenResponse() == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(UserCache.getCache().getClientTokenResponse().body.client_token);

        // the pay server is down: the callback gets null. Holding the account lock keeps the
        // server from answering the pay server lookup until its address points at a closed port.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        synchronized (server.account()) {
            fetchToCallback();
            System.setProperty("velravik.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        assertNull(await());
        // and a failed fetch for the cache clears the cached token
        System.setProperty("velravik.server", url);
        synchronized (server.account()) {
            ClientTokenHelper.fetchClientToken(true, null);
            System.setProperty("velravik.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        // Waits up to 10 s for the failed fetch to clear the cached token.
        for (int i = 0; i < 200 && UserCache.getCache().getClientTokenResponse() != null; i++) {
            Thread.sleep(50);
        }
        assertNull(UserCache.getCache().getClientTokenResponse());
    }

    private void fetchToCallback() {
        // received starts as a non-null object, so a later null proves the callback delivered
        // null.
        received = new ClientTokenResponse();
        latch = new CountDownLatch(1);
        ClientTokenHelper.fetchClientToken(false, new ClientTokenHelper.ClientTokenCallback() {
            @Override
            public void clientToken(ClientTokenResponse response) {
                received = response;
                latch.countDown();
            }
        });
    }

    private ClientTokenResponse await() throws InterruptedException {
        // Fails if the callback has not come within 20 s, then returns what it delivered.
        assertTrue(latch.await(20, TimeUnit.SECONDS));
        return received;
    }
}
