/*
 * Controls the native push service through a single shared instance. start compares the logged-in
 * user's token and password, and the DNS video-policy value, against the copies cached here. On a
 * change it stops a running service, sends the new values to native code through resetArgs,
 * registers the terminal and restarts; otherwise it starts the service only if it is not running.
 * The class also holds a keep-alive Service reference and can move services into the foreground.
 */
package com.velravik.sdk.push;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.listener.PushListener;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.DanaPush;

import java.util.Map;

public class DanaPushManager {
    public static final String ACTION_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_SYS_MSG";

    public static final String ACTION_TRANSPARENT_MSG = "com.velravik.video.sdk.intent.ACTION_TRANSPARENT_MSG";

    public static final String ACTION_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_ALARM_MSG";

    public static final String EXTRA_MSG = "extra_msg";

    /**
     * Volatile, so the double-checked locking in getInstance never gives another thread a
     * reference before construction has finished.
     */
    private static volatile DanaPushManager instance;

    private String mAccount;

    private String mUserId;

    private String mUserPass;

    private String mVideoPolicy;

    private DanaPushManager() {
    }

    private Service pushService;

    public static DanaPushManager getInstance() {
        // The unlocked check skips synchronization once the instance exists, and the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (DanaPushManager.class) {
                if (instance == null) {
                    instance = new DanaPushManager();
                }
            }
        }
        return instance;
    }

    public void setPushListener(PushListener listener) {
        DanaPush.setPushListener(listener);
    }

    public void start() {
        // The cached fields start as null, so the first call with a logged-in user always sees a
        // mismatch and pushes the account details to native code.
        boolean argEquals = checkArgsEquals();
        if (!argEquals) {
            // A running service is stopped first, so that it restarts with the new account and
            // policy values instead of the old ones.
            if (isPushServiceStarted()) {
                DanaPush.stop();
            }
            resetArgs();
            registerTerminal(DanaPermission.getInstance().getAppType(), DanaPermission.getInstance().getApiType());
            DanaPush.start();
        } else if (!isPushServiceStarted()) {
            registerTerminal(DanaPermission.getInstance().getAppType(), DanaPermission.getInstance().getApiType());
            DanaPush.start();
        }
    }

    public void stop() {
        DanaPush.stop();
        LogUtil.d("PushManager", "push stop");
    }

    //dwAppType 终端类型, 见AppType宏定义
    //dwApiType 接口类型, 见ApiType宏定义
    public boolean registerTerminal(int appType, int apiType) {
        return DanaPush.registerTerminal(appType, apiType);
    }

    public boolean isPushServiceStarted() {
        boolean ret = DanaPush.isPushServiceStarted();
        LogUtil.d("PushManager", "isPushServiceStarted ret = " + ret);
        return ret;
    }

    public boolean checkStatus() {
        boolean ret = DanaPush.checkStatus();
        LogUtil.d("PushManager", "checkStatus ret = " + ret);
        return ret;
    }

    private boolean checkArgsEquals() {
        User user = UserCache.getCache().getLastestLoginUser();
        // Without a logged-in user the credential comparison is skipped, so only the video policy
        // can trigger a restart.
        if (user != null && user.isLogin()) {
            String userId = user.getUserToken();
            String userPass = user.getPassword();

            if (!userId.equals(getUserId()) || !userPass.equals(getUserPass())) {
                LogUtil.d("PushManager", "checkArgsEquals userId and pass ,ret = false");
                return false;
            }
        }

        Map<String, String> dnsVideoPolicy = DnsManager.getInstance().getDnsResult();
        if (dnsVideoPolicy != null) {
            String videoPolicy = dnsVideoPolicy.get("video-policy.sdk-cloud.example");
            // A missing DNS result or policy entry counts as equal, so the last applied policy
            // stays in effect.
            if (videoPolicy != null) {
                if (!videoPolicy.equals(getVideoPolicy())) {
                    LogUtil.d("PushManager", "checkArgsEquals videoPolicy, ret = false");
                    return false;
                }
            }
        }

        return true;
    }

    private void resetArgs() {
        User user = UserCache.getCache().getLastestLoginUser();
        // Each value is cached here and sent to native code at the same time, which keeps the
        // cached copies in step with what checkArgsEquals compares on the next start.
        if (user != null && user.isLogin()) {
            setUserId(user.getUserToken());
            setUserPass(user.getPassword());
            DanaPush.nativeSetAccountInfo(getUserId(), getUserPass());
            LogUtil.d("PushManager", "nativeSetAccountInfo");
        }

        Map<String, String> dnsVideoPolicy = DnsManager.getInstance().getDnsResult();
        if (dnsVideoPolicy != null) {
            String videoPolicy = dnsVideoPolicy.get("video-policy.sdk-cloud.example");
            if (videoPolicy != null) {
                setVideoPolicy(videoPolicy);
                DanaPush.nativeSetVideoPolicy(videoPolicy);
                LogUtil.d("PushManager", "nativeSetVideoPolicy videoPolicy = " + videoPolicy);
            }
        }
    }

    private String getAccount() {
        return mAccount;
    }

    private void setAccount(String mAccount) {
        this.mAccount = mAccount;
    }

    private String getUserId() {
        return mUserId;
    }

    private void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    private String getUserPass() {
        return mUserPass;
    }

    private void setUserPass(String mUserPass) {
        this.mUserPass = mUserPass;
    }

    private String getVideoPolicy() {
        return mVideoPolicy;
    }

    private void setVideoPolicy(String mVideoPolicy) {
        this.mVideoPolicy = mVideoPolicy;
    }

    public void setKeepAliveService(Service pushService) {
        this.pushService = pushService;
    }

    public Service getKeepAliveService() {
        return pushService;
    }

    /**
     * Both API branches put the keep-alive service in the foreground with notification ID 1 and an
     * empty Notification. From API 18 (JELLY_BEAN_MR2), a given inner service also goes into the
     * foreground with the same ID and then stops itself. Nothing happens when keepAliveService is
     * null.
     */
    public void setForeground(Service keepAliveService, Service innerService) {
        if (keepAliveService != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                keepAliveService.startForeground(1, new Notification());
            } else {
                keepAliveService.startForeground(1, new Notification());
                if (innerService != null) {
                    innerService.startForeground(1, new Notification());
                    innerService.stopSelf();
                }
            }
        }
    }
}
