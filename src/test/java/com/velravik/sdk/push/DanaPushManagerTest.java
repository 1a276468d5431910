/*
 * Robolectric tests of the push manager singleton, read through the static counters and last
 * arguments that the DanaPush class keeps. The first test logs a user in and puts a video policy
 * into the DNS result map. It then counts the library's stops and starts around each start() to
 * check when the library is restarted. The second test hands two services to setForeground and
 * checks which one stays in the foreground and which one stops.
 */
package com.velravik.sdk.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.video.jni.DanaPush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DanaPushManagerTest {
    private static final String POLICY = "video-policy.sdk-cloud.example";

    /**
     * An empty service that Robolectric can create, so there are real Service objects to pass to
     * setForeground.
     */
    public static class PushService extends Service {
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    /** Starts push; returns how often that stopped/started the library. */
    private static String start() {
        // The counters are static and shared by every test, so only the change across this one
        // call is reported; one stop and one start reads "1/1".
        int stops = DanaPush.stopCount, starts = DanaPush.startCount;
        DanaPushManager.getInstance().start();
        return (DanaPush.stopCount - stops) + "/" + (DanaPush.startCount - starts);
    }

    @Test
    public void startRestartsOnlyWhenUserOrPolicyChanged() {
        DanaPushManager manager = DanaPushManager.getInstance();
        // Parsing an empty map makes sure getDnsResult below is not null before the policy is put
        // into it.
        if (DnsManager.getInstance().getDnsResult() == null) {
            DnsManager.getInstance().parseSucceed(new HashMap<String, String>());
        }
        // The policy is later changed by writing to this same map, so the second restart is only
        // seen if the manager reads it again on each start().
        Map<String, String> dns = DnsManager.getInstance().getDnsResult();
        dns.put(POLICY, "policy-1");
        UserCache.getCache().login("alice", "pw-1", "token-1");
        // Stops anything left running on the singleton, so the first start() begins from the
        // stopped state.
        manager.stop();

        start();
        assertTrue(manager.isPushServiceStarted() && manager.checkStatus());
        assertEquals(DanaPermission.getInstance().getAppType(), DanaPush.appType);
        assertEquals("token-1 pw-1 policy-1", DanaPush.account + " " + DanaPush.password + " " + DanaPush.videoPolicy);

        assertEquals("0/0", start());                  // same args, running: nothing
        manager.stop();
        assertFalse(manager.isPushServiceStarted());
        assertEquals("0/1", start());                  // same args, stopped: start again
        UserCache.getCache().login("alice", "pw-2", "token-1");
        assertEquals("1/1", start());                  // new password: restart
        dns.put(POLICY, "policy-2");
        assertEquals("1/1", start());                  // new video policy: restart
        assertEquals("pw-2 policy-2", DanaPush.password + " " + DanaPush.videoPolicy);
        manager.stop();
    }

    @Test
    public void foregroundKeepsOneServiceAndStopsTheInner() {
        PushService keepAlive = Robolectric.setupService(PushService.class);
        PushService inner = Robolectric.setupService(PushService.class);
        DanaPushManager.getInstance().setForeground(keepAlive, inner);
        assertEquals(1, shadowOf(keepAlive).getLastForegroundNotificationId());
        assertFalse(shadowOf(keepAlive).isStoppedBySelf());
        assertTrue(shadowOf(inner).isStoppedBySelf());
    }
}
