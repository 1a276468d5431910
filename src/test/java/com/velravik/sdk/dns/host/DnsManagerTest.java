/*
 * Tests DnsManager.parse, which queries the host named by the velravik.server property over HTTP
 * and stores a map from host names to addresses. The first test points straight at the platform
 * server and checks the stored map and the callback that receives it. The second test puts a local
 * HttpServer in front of it; that server counts requests and fails a chosen number of them,
 * showing how many hosts parse tries before it succeeds or gives up. tearDown stops both servers
 * and clears the property so later tests cannot reach a stopped port.
 */
package com.velravik.sdk.dns.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.velravik.stub.server.PlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DnsManagerTest {
    /**
     * A fresh platform server per test instance, started on a free port by start(0).
     */
    private final PlatformServer server = new PlatformServer();
    private HttpServer front;
    /**
     * Counts the requests reaching the front server; down sets how many of the first requests get
     * a 503, and garbled makes every reply unreadable.
     */
    private int asked;
    private int down;
    private boolean garbled;
    private Map<String, String> notified;

    @After
    public void tearDown() {
        server.stop();
        if (front != null) {
            front.stop(0);
        }
        System.clearProperty("velravik.server");
    }

    /**
     * parse returns at once in DNS_PARSING, so this polls every 25 ms for up to 400 rounds, about
     * ten seconds, and returns whatever state it ends in.
     */
    private static int parse() throws InterruptedException {
        DnsManager dns = DnsManager.getInstance();
        dns.parse();
        for (int i = 0; i < 400 && dns.getParseState() == DnsManager.DNS_PARSING; i++) {
            Thread.sleep(25);
        }
        return dns.getParseState();
    }

    @Test
    public void parseAsksTheServerAndNotifies() throws Exception {
        System.setProperty("velravik.server", server.start(0));
        DnsManager.DnsResultCallback callback = new DnsManager.DnsResultCallback() {
            @Override
            public void onResult(Map<String, String> result) {
                notified = result;
            }
        };
        DnsManager.getInstance().addDnsResultCallback(callback);
        assertEquals(DnsManager.DNS_SUCCESS, parse());
        DnsManager.getInstance().removeDnsResultCallback(callback);
        // The server maps this host to the loopback address.
        assertEquals("127.0.0.1", DnsManager.getInstance().getDnsResult().get("video-policy.sdk-cloud.example"));
        // The callback received a map equal to the stored one.
        assertEquals(DnsManager.getInstance().getDnsResult(), notified);
    }

    /**
     * Every DNS host resolves to one address, so the servers are told apart by the order they are
     * asked in: main (1), four alternates (2-5), three final addresses (6-8).
     */
    @Test
    public void hostsAreAskedInOrderUntilOneAnswers() throws Exception {
        String target = server.start(0);
        front = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        front.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // An empty body means this host counts as down, which turns into a 503 below.
                byte[] out = new byte[0];
                byte[] in = ex.getRequestBody().readAllBytes();
                if (garbled) {
                    out = "not a DNS answer".getBytes();
                } else if (++asked > down) {
                    // this host is up: pass the query on to the server stand-in
                    HttpURLConnection c = (HttpURLConnection) new URL(target + "/dns").openConnection();
                    c.setDoOutput(true);
                    c.getOutputStream().write(in);
                    out = c.getInputStream().readAllBytes();
                }
                // A length of -1 tells HttpServer that no body follows.
                ex.sendResponseHeaders(out.length > 0 ? 200 : 503, out.length > 0 ? out.length : -1);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        });
        front.start();
        System.setProperty("velravik.server", "http://127.0.0.1:" + front.getAddress().getPort());

        // Each row gives failing requests, expected total requests and expected state: with 5
        // down, hosts 1 to 5 fail and the sixth answers; with 8 down, all eight fail and parse
        // stops there.
        int[][] downAskedState = {{0, 1, DnsManager.DNS_SUCCESS}, {1, 2, DnsManager.DNS_SUCCESS},
                {5, 6, DnsManager.DNS_SUCCESS}, {8, 8, DnsManager.DNS_FAILED}};
        for (int[] c : downAskedState) {
            down = c[0];
            // Reset every round because the front server counts across parses.
            asked = 0;
            assertEquals(c[2], parse());
            assertEquals(c[1], asked);
        }
        // The failed parse left no map behind, even though earlier rounds had stored one.
        assertNull(DnsManager.getInstance().getDnsResult());
        // an answer that can't be read ends the parse as failed, and the next parse runs
        garbled = true;
        assertEquals(DnsManager.DNS_FAILED, parse());
        garbled = false;
        // With no host down, the first request answers.
        down = 0;
        assertEquals(DnsManager.DNS_SUCCESS, parse());
    }
}
