/* Stand-in for OkGo 3: makes GET and POST requests on okhttp3 and cancels them by tag. */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static OkGo instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    /** Calls whose callbacks have not all been delivered yet. */
    private final List<Call> calls = new ArrayList<>();
    private OkHttpClient client;

    private OkGo() {
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public OkGo init(Application app) {
        return this;
    }

    /** Every request made after this goes through this client. */
    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** The main-thread handler that runs every callback. */
    public Handler getDelivery() {
        return delivery;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Cancels the requests made with this tag; none of their callbacks runs after this. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        synchronized (calls) {
            for (Call call : calls) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    public void track(Call call) {
        synchronized (calls) {
            calls.add(call);
        }
    }

    public void untrack(Call call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }
}
