/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry serves: only the members
 * this app calls. Requests are real HTTP through OkHttp. The system property "backend.url" (for
 * example http://127.0.0.1:8080) sends every request, whatever host it names, to that server with
 * its path and query kept, so the app runs against the backend stand-in on this machine.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {
    public static final String BACKEND_URL = "backend.url";

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient client = new OkHttpClient();
    /** Calls whose callbacks have not run yet. */
    private final List<Call> pending = new ArrayList<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public OkGo init(Application app) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Starts tracking a call until its callbacks run or it is cancelled. */
    public synchronized Call newCall(Request request) {
        Call call = client.newCall(request);
        pending.add(call);
        return call;
    }

    /** Whether the call's callbacks may still run; either way it is no longer pending. */
    public synchronized boolean deliverable(Call call) {
        pending.remove(call);
        return !call.isCanceled();
    }

    /** Cancels the pending calls with this tag: their callbacks never run (deliverable says no). */
    public synchronized void cancelTag(Object tag) {
        for (Call call : pending) {
            if (call.request().tag() == tag) call.cancel();
        }
    }

    /** Callbacks run on the main thread. */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    /** The url as sent: its scheme and host replaced by the backend setting's, when it is set. */
    public static String route(String url) {
        String backend = System.getProperty(BACKEND_URL);
        if (backend == null || backend.isEmpty()) return url;
        int start = url.indexOf("://");
        int path = url.indexOf('/', start < 0 ? 0 : start + 3);
        return backend.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }
}
