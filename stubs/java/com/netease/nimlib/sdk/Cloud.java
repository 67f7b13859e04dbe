/* Stand-in for the IM SDK (com.netease.nimlib.sdk), a client of the replacement server's IM cloud. */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RecentRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's session: the logged-in account, requests to {api.server}/im/... (408 when the
 * property is unset or the server can't be reached), and a poll that fetches what arrived for
 * the account (messages, changed recent contacts, custom notifications, kick-out) while someone
 * is logged in. Every callback and observer runs on the main thread.
 */
public final class Cloud {
    public static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "nim-io");
        t.setDaemon(true);
        return t;
    });
    private static final long POLL_MILLIS = 500;

    public static final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<List<IMMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();

    private static volatile String account;
    private static volatile String token;
    /** Bumped by NIMClient.init: answers of an earlier SDK instance are dropped. */
    private static volatile int generation;
    /** Bumped at each login and logout: poll results of an earlier session are dropped. */
    private static volatile int session;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static Thread poller;
    private static boolean wakeUp;
    private static final Object WAKE = new Object();
    /** Recent contacts deleted here (type/id → time of their last message), as a local store forgets them. */
    private static final Map<String, Long> deletedRecents = new ConcurrentHashMap<>();

    public static final class Failure extends Exception {
        public final int code;

        public Failure(int code) {
            super("code " + code);
            this.code = code;
        }
    }

    public interface Work<T> {
        T run() throws Failure;
    }

    public static String account() {
        return account;
    }

    /** A fresh SDK: no account, no observers. */
    static synchronized void reset() {
        generation++;
        session++;
        account = null;
        token = null;
        status = StatusCode.UNLOGIN;
        statusObservers.clear();
        messageObservers.clear();
        recentObservers.clear();
        deletedRecents.clear();
        notificationObservers.clear();
        msgStatusObservers.clear();
        wake();
    }

    /** Checks the account and token with the IM cloud, then starts the session. */
    public static InvocationFuture<LoginInfo> login(LoginInfo info) {
        return async(() -> {
            post("/login", info.getAccount(), info.getToken());
            start(info.getAccount(), info.getToken());
            return info;
        });
    }

    /** Starts the session of a known account (a login, or a stored one restored at start-up). */
    public static synchronized void start(String acc, String tok) {
        session++;
        account = acc;
        token = tok;
        status = StatusCode.LOGINED;
        if (poller == null) {
            poller = new Thread(Cloud::pollLoop, "nim-poll");
            poller.setDaemon(true);
            poller.start();
        }
        wake();
    }

    public static synchronized void stop() {
        session++;
        account = null;
        token = null;
        status = StatusCode.UNLOGIN;
        wake();
    }

    /** Lets the poll run now (after a send, for instance) instead of at its next turn. */
    public static void wake() {
        synchronized (WAKE) {
            wakeUp = true;
            WAKE.notifyAll();
        }
    }

    public static <T> void register(List<T> observers, T observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /** A request of the logged-in account; returns the answer's data. */
    public static JsonElement call(String path, Object... pairs) throws Failure {
        return post(path, account, token, pairs);
    }

    private static JsonElement post(String path, String acc, String tok, Object... pairs) throws Failure {
        String base = System.getProperty("api.server");
        if (base == null || base.isEmpty()) {
            throw new Failure(408);
        }
        if (acc == null) {
            throw new Failure(302);
        }
        JsonObject body = new JsonObject();
        body.addProperty("accid", acc);
        body.addProperty("token", tok);
        for (int i = 0; i < pairs.length; i += 2) {
            body.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        Request request = new Request.Builder().url(base + "/im" + path)
                .post(RequestBody.create(JSON, body.toString())).build();
        try (Response response = HTTP.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new Failure(response.code());
            }
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            int code = answer.get("code").getAsInt();
            if (code != 200) {
                throw new Failure(code);
            }
            return answer.get("data");
        } catch (IOException e) {
            throw new Failure(408);
        }
    }

    /** Runs work off the main thread; its answer goes to the future's callback. */
    public static <T> InvocationFuture<T> async(Work<T> work) {
        InvocationFuture<T> future = new InvocationFuture<>();
        IO.execute(() -> answer(future, work));
        return future;
    }

    /**
     * A query the SDK answers from its local store: the answer is there before the call returns
     * (so it comes ahead of any server reply asked for later); the callback still runs on the main thread.
     */
    public static <T> InvocationFuture<T> local(Work<T> work) {
        InvocationFuture<T> future = new InvocationFuture<>();
        try {
            IO.submit(() -> answer(future, work)).get();
        } catch (Exception e) {
            future.finish(1000, null, e);
        }
        return future;
    }

    /** Runs the work and hands its answer, or the code it failed with, to the future. */
    private static <T> void answer(InvocationFuture<T> future, Work<T> work) {
        try {
            future.finish(200, work.run(), null);
        } catch (Failure e) {
            future.finish(e.code, null, null);
        } catch (RuntimeException e) {
            future.finish(1000, null, e);
        }
    }

    /** Runs work off the calling thread and waits for it; null when it fails. */
    public static <T> T block(Work<T> work) {
        try {
            return IO.submit(() -> {
                try {
                    return work.run();
                } catch (Failure e) {
                    return null;
                }
            }).get();
        } catch (Exception e) {
            return null;
        }
    }

    public static void onMain(Runnable r) {
        final int gen = generation;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gen == generation) {
                r.run();
            }
        });
    }

    private static void pollLoop() {
        while (true) {
            int s;
            synchronized (Cloud.class) {
                if (account == null) {
                    poller = null;
                    return;
                }
                s = session;
            }
            try {
                JsonObject data = call("/poll").getAsJsonObject();
                if (data.get("kicked").getAsBoolean()) {
                    end(s, StatusCode.KICKOUT);
                } else {
                    setStatus(s, StatusCode.LOGINED);
                    deliver(s, data);
                }
            } catch (Failure e) {
                if (e.code == 302) {
                    end(s, StatusCode.PWD_ERROR);
                } else {
                    setStatus(s, StatusCode.NET_BROKEN);
                }
            } catch (RuntimeException e) {
                setStatus(s, StatusCode.NET_BROKEN);
            }
            synchronized (WAKE) {
                try {
                    if (!wakeUp) {
                        WAKE.wait(POLL_MILLIS);
                    }
                } catch (InterruptedException e) {
                    return;
                }
                wakeUp = false;
            }
        }
    }

    /** The session is over for good: polling stops and the observers hear why. */
    private static void end(int s, StatusCode code) {
        synchronized (Cloud.class) {
            if (s != session) {
                return;
            }
            account = null;
            token = null;
        }
        setStatus(s, code);
    }

    private static synchronized void setStatus(int s, StatusCode code) {
        if (s != session || code == status) {
            return;
        }
        status = code;
        onMain(() -> {
            for (Observer<StatusCode> o : statusObservers) {
                o.onEvent(code);
            }
        });
    }

    public static void forget(RecentContact recent) {
        deletedRecents.put(recent.getSessionType() + "/" + recent.getContactId(), recent.getTime());
    }

    /** Drops the recent contacts deleted here that have had no newer message since (an answer may be older than the delete). */
    public static List<RecentContact> live(List<RecentContact> recents) {
        for (Iterator<RecentContact> it = recents.iterator(); it.hasNext(); ) {
            RecentContact r = it.next();
            Long deleted = deletedRecents.get(r.getSessionType() + "/" + r.getContactId());
            if (deleted != null && r.getTime() <= deleted) {
                it.remove();
            }
        }
        return recents;
    }

    private static void deliver(int s, JsonObject data) {
        List<IMMessage> messages = GSON.fromJson(data.get("messages"), new TypeToken<List<IMMessage>>() {
        }.getType());
        List<RecentContact> recents = new ArrayList<>(GSON.<List<RecentRecord>>fromJson(data.get("recents"),
                new TypeToken<List<RecentRecord>>() {
                }.getType()));
        List<CustomNotification> notes = GSON.fromJson(data.get("notifications"),
                new TypeToken<List<CustomNotification>>() {
                }.getType());
        if (messages.isEmpty() && recents.isEmpty() && notes.isEmpty()) {
            return;
        }
        onMain(() -> {
            if (s != session) {
                return;
            }
            if (!messages.isEmpty()) {
                for (Observer<List<IMMessage>> o : messageObservers) {
                    o.onEvent(messages);
                }
            }
            if (!live(recents).isEmpty()) {
                for (Observer<List<RecentContact>> o : recentObservers) {
                    o.onEvent(recents);
                }
            }
            for (CustomNotification n : notes) {
                for (Observer<CustomNotification> o : notificationObservers) {
                    o.onEvent(n);
                }
            }
        });
    }
}
