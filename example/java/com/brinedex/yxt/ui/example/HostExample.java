/*
 * Runs one plugin method the way the hybrid host would, passing the host's webview and a JSON
 * argument array, and prints everything that follows from it. run() sets up the host, and call()
 * invokes the method, and optionally a second one on the same plugin. report() drains the host's
 * callback list, Robolectric's shown toasts and log, and the host's finishActivity requests. A
 * screen the plugin starts for a result is built and driven here; when it finishes, its result is
 * fed back to the host, which may answer with more callbacks. The counters and the child
 * controller are state shared by call() and report().
 */
package com.brinedex.yxt.ui.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationTargetException;
import java.time.Duration;
import java.util.List;

import io.dcloud.HostActivity;
import io.dcloud.common.DHInterface.IWebview;

/**
 * The DCloud 5+ runtime's part for one plugin call, run under Robolectric:
 * -Dplugin=<class> -Dmethod=<name> -Dargs=<JSON array> [-Dthen=<method> [-Dthen.args=<JSON array>]]
 * [-Dwait=<seconds the started screen may run, default 10>], or -Dactivity=<class> to open a screen
 * the way the host opens its callback screens. Prints callbacks, toasts, logs and screens started/finished.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Built once per run; its webview collects callbacks and its finishedRequests list collects
     * finishActivity request codes.
     */
    private HostActivity host;
    /**
     * The screen the plugin started for a result, or null when none is open; report() sets it back
     * to null once that screen finishes.
     */
    private ActivityController<? extends Activity> child;
    /**
     * The request that started child, kept so its request code and intent can be matched and
     * answered later.
     */
    private ShadowActivity.IntentForResult started;
    /**
     * How many callbacks, toasts and log entries have already been printed, so each report()
     * prints only the new ones.
     */
    private int callbacks, toasts, logs;

    @Test
    public void run() throws Exception {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Counting starts after host setup, so the host's own startup logging is never printed.
        logs = ShadowLog.getLogs().size();
        String screen = System.getProperty("activity");
        if (screen != null) {
            Activity a = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class)).setup().get();
            System.out.println("opened " + a.getClass().getName() + " (" + a.getClass().getSuperclass().getName() + ")"
                    + (a.isFinishing() ? ", finished" : ", showing"));
            return;
        }
        Object plugin = Class.forName(System.getProperty("plugin")).getDeclaredConstructor().newInstance();
        // Seconds to milliseconds: the default 10 gives 10000, which call() spends in 100 ms
        // steps, at most 100 of them.
        long wait = Long.parseLong(System.getProperty("wait", "10")) * 1000;
        call(plugin, System.getProperty("method"), System.getProperty("args", "[]"), wait);
        if (System.getProperty("then") != null) {
            // The second call reuses the same plugin instance, so any state the first call left in
            // it still applies.
            call(plugin, System.getProperty("then"), System.getProperty("then.args", "[]"), wait);
        }
        // A screen that did not finish within the wait is left open and only named.
        if (child != null) System.out.println("still showing " + child.get().getClass().getName());
    }

    private void call(Object plugin, String method, String args, long wait) throws Exception {
        System.out.println("call " + plugin.getClass().getSimpleName() + "." + method + "(webview, " + args + ")");
        try {
            // The method must be public and take exactly (IWebview, JSONArray). A missing method
            // throws out of the run, while an exception thrown inside it is caught below and
            // printed.
            plugin.getClass().getMethod(method, IWebview.class, JSONArray.class).invoke(plugin, host.webview, new JSONArray(args));
        } catch (InvocationTargetException e) {
            System.out.println("  threw " + e.getCause());
        }
        // Reporting right away prints what the call itself produced before anything a started
        // screen does.
        report();
        // Only the first start-for-result still queued on the host is taken; that class is built
        // with the same intent, so the screen sees the plugin's extras.
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        if (next != null) {
            started = next;
            System.out.println("started " + next.intent.getComponent().getClassName() + " for request " + next.requestCode
                    + " with " + next.intent.getExtras());
            child = Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName())
                    .asSubclass(Activity.class), next.intent).setup();
        }
        // Stops as soon as report() clears child. Each step advances the main looper by 100 ms of
        // fake time and also sleeps 100 ms of real time, so posted tasks and work on other threads
        // both get a chance to finish.
        for (long t = 0; t < wait && child != null; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            report();
        }
    }

    /** Prints what happened since the last report; the host finishes and answers a screen that ended. */
    private void report() {
        // Each entry holds id, status and message at indexes 0, 1 and 2.
        for (; callbacks < host.webview.callbacks.size(); callbacks++) {
            Object[] c = host.webview.callbacks.get(callbacks);
            System.out.println("callback id=" + c[0] + " status=" + c[1] + " message=" + c[2]);
        }
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            // The toast shadow keeps the text in a field named text, read here by reflection.
            System.out.println("toast " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        }
        for (; logs < ShadowLog.getLogs().size(); logs++) {
            ShadowLog.LogItem l = ShadowLog.getLogs().get(logs);
            // Entries below INFO are skipped but still counted, so they are never looked at again.
            if (l.type >= Log.INFO) System.out.println("log " + l.tag + ": " + l.msg);
        }
        for (Integer request : host.finishedRequests) {
            // Only a request code equal to the open screen's finishes that screen; any other code
            // is just reported.
            boolean open = child != null && started.requestCode == request;
            System.out.println("host finishActivity(" + request + ")" + (open ? "" : ": nothing open for it"));
            if (open) child.get().finish();
        }
        // Cleared so the same request is not acted on again by the next report().
        host.finishedRequests.clear();
        if (child != null && child.get().isFinishing()) {
            Activity a = child.get();
            // The finishing screen goes through its remaining lifecycle before its result is read.
            child.pause().stop().destroy();
            child = null;
            Intent data = shadowOf(a).getResultIntent();
            System.out.println("finished " + a.getClass().getName() + " with result " + shadowOf(a).getResultCode()
                    + (data == null ? "" : " " + data.getExtras()));
            // The result goes back with the original request intent, so the host can match it to
            // the request it made.
            shadowOf(host).receiveResult(started.intent, shadowOf(a).getResultCode(), data);
            // Prints whatever the host did in answer; child is null now, so this recursion goes
            // only one level deep.
            report();
        }
    }
}
