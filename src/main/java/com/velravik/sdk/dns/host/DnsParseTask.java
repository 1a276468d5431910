/*
 * Performs one blocking HTTPS POST of a DnsParseRequest JSON body to a single resolver URL and
 * wraps the JSON reply in a DnsParseResult. A null client or host, a non-2xx status, or an
 * IOException all give null, which DnsManager reads as "try the next host". DnsManager creates one
 * task per host attempt, all sharing its OkHttpClient.
 */
package com.velravik.sdk.dns.host;

import com.velravik.sdk.dns.DnsParseRequest;
import com.velravik.sdk.dns.DnsParseResponse;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DnsParseTask {

    private final OkHttpClient mOkHttpClient;
    private String mHost;

    public DnsParseTask(OkHttpClient okHttpClient, String host) {
        mOkHttpClient = okHttpClient;
        mHost = host;
    }

    public DnsParseResult parse() {
        DnsParseResult dnsParseResult = null;

        if (mOkHttpClient == null || mHost == null) {
            LogUtil.d("dnsParse", "mOkHttpClient || host is null");
            return dnsParseResult;
        }

        LogUtil.d("dnsParse", "into parse， host = " + mHost);

        Gson gson = new Gson();
        // The request id is always 0, and a new request body is built for every attempt.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new DnsParseRequest(0)));
        Request request = new Request.Builder()
                .url(mHost)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        Response res = null;
        try {
            // execute blocks the calling thread until the response arrives or an IOException is
            // thrown.
            res = call.execute();
            LogUtil.d("dnsParse", "res code  = " + res.code());
            // Only 2xx status codes count as success; other codes return null without reading the
            // body.
            if (res.isSuccessful()) {
                String result = res.body().string();
                LogUtil.d("dnsParse", "dns parse host = " + mHost + "; dns parse result = " + result);
                // Gson parse errors are not IOExceptions, so they propagate to the caller instead
                // of giving null.
                DnsParseResponse dnsParseResponse = gson.fromJson(result, DnsParseResponse.class);
                dnsParseResult = new DnsParseResult(dnsParseResponse);
            } else {
                LogUtil.d("dnsParse", "dns parse failed, host = " + mHost);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d("dnsParse", "dns parse failed IOException, host = " + mHost + "; e : " + e.getMessage());
        } finally {
            // Closing in finally releases the connection even if reading or parsing the body
            // throws.
            if (res != null) {
                res.close();
            }
        }

        return dnsParseResult;
    }
}
