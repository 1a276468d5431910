/*
 * A process-wide singleton that resolves service host names by posting a query to a chain of
 * resolver endpoints. It keeps the first host-to-IP map it gets and pushes that map to registered
 * callbacks. parse() resets the hosts, the client and the stored result, then execute() runs an
 * RxJava chain on a new thread. The chain tries the main host, then each alternative host in
 * order, then each final IP in order, and stops at the first non-null result. A success travels as
 * a DnsParseSuccessException along the error channel, so later stages are skipped. The onError
 * handler then calls parseSucceed or parseFailed, which update parseState and host2Ip, shared
 * between the caller and the worker thread.
 */
package com.velravik.sdk.dns.host;

import android.support.annotation.NonNull;

import com.velravik.analysis.google.AnalysisCenter;
import com.velravik.sdk.dns.VelravikDns;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 1. 全局唯一
 * 2. 如果已经在解析,不重复请求
 * 3. 状态: 空闲 正在解析 解析成功 解析失败
 * 4. 提供手动触发解析功能
 * 5. 提供请求通知机制 可添加监听
 * 6. parseSucceed方法是同步的, 内部通知全部监听者
 * 7. 解析过程: 先请求主服务器, 失败则按顺序请求备用服务器, 仍失败则按顺序请求最终服务器ip
 */
public class DnsManager {
    private static final String TAG = "NewDnsManager";

    /**
     * 分别用于表示 空闲, 正在解析,解析成功,解析失败
     */
    public static final int DNS_IDLE = 0;
    public static final int DNS_PARSING = 1;
    public static final int DNS_SUCCESS = 2;
    public static final int DNS_FAILED = 3;

    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built instance.
     */
    private static volatile DnsManager manager;

    private String mainHost;
    private List<String> alertnativeHosts;
    private List<String> finalHostIps;

    private OkHttpClient okHttpClient;

    private List<VelravikDns> failedDns;
    private List<VelravikDns> totalDns;
    private ExecutorService executor;
    private int parseState = DNS_IDLE;
    /**
     * Counts the resolver requests made in the current run; it goes into the success report and is
     * reset when the run ends.
     */
    private int parseTime = 0;

    public static DnsManager getInstance() {
        if (manager == null) {
            synchronized (DnsManager.class) {
                if (manager == null) {
                    manager = new DnsManager();
                }
            }
        }
        return manager;
    }

    private DnsManager() {
    }

    /**
     * Synchronized, but the resolution itself runs on another thread after this returns. init runs
     * before execute's in-progress check, so a call during a running parse still clears host2Ip
     * and rebuilds the client and host lists without starting a second chain.
     */
    public synchronized void parse() {
        init();
        execute();
    }

    private void init() {
        // Cleared so the next parseSucceed accepts a new result, because parseSucceed discards
        // results while host2Ip is non-null.
        host2Ip = null;
        initHost();
        okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.SAFE_HTTPS);
    }

    private void initHost() {
        mainHost = VelravikDnsHost.MAIN_HOST.getHost();

        alertnativeHosts = new ArrayList<>();
        alertnativeHosts.add(VelravikDnsHost.ALERTNATIVE_SZ_HOST.getHost());
        alertnativeHosts.add(VelravikDnsHost.ALERTNATIVE_HK_HOST.getHost());
        alertnativeHosts.add(VelravikDnsHost.ALERTNATIVE_US_HOST.getHost());
        alertnativeHosts.add(VelravikDnsHost.ALERTNATIVE_EU_HOST.getHost());

        finalHostIps = new ArrayList<>();
        finalHostIps.add(VelravikDnsHost.FINAL_SZ_IP.getHost());
        finalHostIps.add(VelravikDnsHost.FINAL_HK_IP.getHost());
        finalHostIps.add(VelravikDnsHost.FINAL_US_IP.getHost());
    }


    private void execute() {
        if (parseState == DNS_PARSING) {
            // 如果已经在解析中 不做解析
            return;
        }

        final long startTime = System.currentTimeMillis();
        parseState = DNS_PARSING;
        // Each stage maps a host to a DnsParseResult, or to null on failure, before moving on.
        // Observable.from is lazy and firstOrDefault unsubscribes after the first non-null result,
        // so later hosts are never requested. Example: the main host fails, SZ fails and HK
        // succeeds; US and EU are skipped and parseTime ends at 3.
        Observable.just(mainHost)
                .map(new Func1<String, DnsParseResult>() {
                    @Override
                    public DnsParseResult call(String host) {
                        parseTime++;
                        return new DnsParseTask(okHttpClient, host).parse();
                    }
                })
                .flatMap(new Func1<DnsParseResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(DnsParseResult dnsParseResult) {
                        if (dnsParseResult == null) {
                            // 解析失败, 解析备用地址
                            return Observable.from(alertnativeHosts);
                        } else {
                            // 以异常形式传递结果, 跳过后续解析
                            return Observable.error(new DnsParseSuccessException("main dns parse success!", dnsParseResult));
                        }
                    }
                })
                .map(new Func1<String, DnsParseResult>() {
                    @Override
                    public DnsParseResult call(String host) {
                        parseTime++;
                        return new DnsParseTask(okHttpClient, host).parse();
                    }
                })
                .firstOrDefault(null, new Func1<DnsParseResult, Boolean>() {
                    @Override
                    public Boolean call(DnsParseResult dnsParseResult) {
                        return dnsParseResult != null;
                    }
                })
                .flatMap(new Func1<DnsParseResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(DnsParseResult dnsParseResult) {
                        if (dnsParseResult == null) {
                            // Reached only when the main host and all alternative hosts returned
                            // null.
                            return Observable.from(finalHostIps);
                        } else {
                            // 以异常形式传递结果, 跳过后续解析
                            return Observable.error(new DnsParseSuccessException("alert dns parse success!", dnsParseResult));
                        }
                    }
                })
                .map(new Func1<String, DnsParseResult>() {
                    @Override
                    public DnsParseResult call(String host) {
                        parseTime++;
                        return new DnsParseTask(okHttpClient, host).parse();
                    }
                })
                .firstOrDefault(null, new Func1<DnsParseResult, Boolean>() {
                    @Override
                    public Boolean call(DnsParseResult dnsParseResult) {
                        return dnsParseResult != null;
                    }
                })
                .flatMap(new Func1<DnsParseResult, Observable<?>>() {
                    @Override
                    public Observable<?> call(DnsParseResult dnsParseResult) {
                        LogUtil.d("dnsParse", "fianl :" + dnsParseResult);
                        if (dnsParseResult != null) {
                            return Observable.error(new DnsParseSuccessException("fianl dns parse success!", dnsParseResult));
                        } else {
                            return Observable.error(new DnsParseFailedException("dns parse failed"));
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .subscribe(
                        new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                LogUtil.d("dnsParse", "next o = " + o);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtil.d("dnsParse", "throwable :" + throwable.getMessage());
                                if (throwable instanceof DnsParseFailedException) {
                                    AnalysisCenter.reportInterfaceTime("dns_parse", -1001, "dnsParse failed"
                                            , System.currentTimeMillis() - startTime);
                                    LogUtil.d("dnsParse", "DnsParseFailedException ");
                                    parseFailed("parse failed");
                                    LogUtil.d("dnsParse", "DnsParseFailedException end");
                                } else if (throwable instanceof DnsParseSuccessException) {
                                    AnalysisCenter.reportInterfaceTime("dns_parse", -1002, "dnsParse success, parse times = " + parseTime
                                            , System.currentTimeMillis() - startTime);
                                    DnsParseSuccessException successException = (DnsParseSuccessException) throwable;
                                    parseSucceed(successException.getResult().getDnsResult());
                                } else {
                                    parseFailed(throwable.getMessage());
                                }
                                // Reset here because the chain always ends in onError, so this is
                                // where each run finishes.
                                parseTime = 0;
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                parseTime = 0;
                                LogUtil.d("dnsParse", "complate");
                            }
                        }
                );
    }

    /**
     * The first result wins; later results are dropped until init clears host2Ip again. Callbacks
     * run on the calling thread while this instance's lock is held.
     */
    public synchronized void parseSucceed(@NonNull Map<String, String> result) {
        if (host2Ip != null) {
            // 已有解析结果, 丢弃本次结果
            LogUtil.d(TAG, " DnsParse Successed and give up results ");
        } else {
            LogUtil.d(TAG, " DnsParse success, result :" + result);
            host2Ip = result;
            parseState = DNS_SUCCESS;
            notifyAllDnsResultCallback(result);
        }
    }

    /**
     * Leaves host2Ip untouched; after a run started by parse() it is already null, because init
     * cleared it.
     */
    public synchronized void parseFailed(String reason) {
        LogUtil.d(TAG, " DnsParse failed :" + reason);
        parseState = DNS_FAILED;
    }

    /**
     * Returns null until a run succeeds, and again once parse() starts a new run.
     */
    public Map<String, String> getDnsResult() {
        return host2Ip;
    }

    public int getParseState() {
        return parseState;
    }

    private Map<String, String> host2Ip;
    // 监听器接口
    public interface DnsResultCallback {
        void onResult(Map<String, String> result);
    }

    /**
     * Created on the first add. Its snapshot iteration lets a callback remove itself while being
     * notified without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<DnsResultCallback> mCallbackList;

    /**
     * The same callback can be added twice and is then notified twice; null is ignored.
     */
    public synchronized void addDnsResultCallback(DnsResultCallback callback) {
        if (callback != null) {
            if (mCallbackList == null) {
                mCallbackList = new CopyOnWriteArrayList<>();
            }
            mCallbackList.add(callback);
        }
    }

    public synchronized void removeDnsResultCallback(DnsResultCallback callback) {
        if (callback != null && mCallbackList != null) {
            mCallbackList.remove(callback);
        }
    }

    /**
     * Not synchronized, so it reads the list as it is at that moment; a callback added during
     * notification is not called in that round.
     */
    public void notifyAllDnsResultCallback(
            Map<String, String> result) {
        if (mCallbackList != null) {
            for (DnsResultCallback callback : mCallbackList) {
                callback.onResult(result);
            }
        }
    }
}
