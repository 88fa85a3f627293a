// Stand-in for Tencent's IM client: logs in, sends custom messages and polls for new ones through the backend stand-in's IM relay, and keeps each user's conversations.
package com.tencent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.utils.FLog;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for Tencent IM's client by talking HTTP to the backend's im/ relay. Login posts the
 * identifier and sig to im/login. A single daemon io thread then polls im/poll every second for
 * messages after the user's last sequence, sends go through im/send, and every callback is posted
 * to the main thread. Per-user state (conversations and read, hidden and deleted marks) lives in
 * memory for the process, and the marks are also saved as JSON in the app's files dir. Unlike
 * Tencent IM, nothing here connects to Tencent's servers, so new messages arrive only as often as
 * the poll runs.
 */
public class TIMManager {
    private static final String TAG = "TIMManager";
    /** The relay's answer when the sig does not belong to the identifier (also: signed in elsewhere). */
    private static final int ERR_USER_SIG = 70013;
    private static final int ERR_NETWORK = -1;
    private static final int ERR_NOT_LOGGED_IN = -2;
    /** Messages whose ext starts with this are call signals: they go to the call stand-in only, never into a conversation. */
    private static final String SIGNAL_EXT = "ILVCALL";
    /** Call records: they stay in the conversation and also go to the call stand-in. */
    private static final String CALL_RECORD_EXT = "CallNotification";
    private static final long POLL_INTERVAL_MS = 1000;

    private static final TIMManager INSTANCE = new TIMManager();

    /** What a user keeps on the device: read marks, deleted conversations (up to a sequence) and deleted messages. */
    static class Marks {
        Map<String, Long> read = new HashMap<>();
        Map<String, Long> hidden = new HashMap<>();
        Set<Long> deleted = new HashSet<>();
    }

    /** One user's IM state, kept for the life of the process. */
    static class UserState {
        final String identifier;
        final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
        final Set<Long> known = new HashSet<>();
        Marks marks = new Marks();
        long lastSeq;
        boolean synced;

        UserState(String identifier) {
            this.identifier = identifier;
        }
    }

    /** A message as the relay stores it. */
    private static class RelayMessage {
        long seq;
        String msgId;
        String from;
        String to;
        long time;
        String data;
        String desc;
        String ext;
    }

    private final Gson gson = new Gson();
    private final OkHttpClient http = new OkHttpClient();
    private volatile Handler main;
    private final ScheduledExecutorService io = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "TIMManager-io");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, UserState> users = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private String loginId;
    private String loginSig;
    private UserState current;
    private ScheduledFuture<?> poller;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private TIMOfflinePushListener offlinePushListener;
    private TIMMessageListener callSignalListener;
    private TIMUserStatusListener sdkStatusListener;
    private TIMLogLevel logLevel = TIMLogLevel.DEBUG;
    private String offlinePushToken;
    private volatile long serverOffsetMs;
    private int startedActivities;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** A new application means a new process: nobody is logged in and no user's messages are known yet. */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (app == this.context) {
            return;
        }
        this.context = app;
        stopPolling();
        loginId = null;
        loginSig = null;
        current = null;
        users.clear();
        startedActivities = 0;
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new ForegroundCounter());
        }
    }

    /**
     * Only stored in this stub, and no shown code reads it back; in Tencent IM the level controls
     * the SDK's own log output.
     */
    public void setLogLevel(TIMLogLevel level) {
        logLevel = level;
    }

    /** Nothing is reported anywhere by the stand-in. */
    public void disableAutoReport() {
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    /** Kept only: the stand-in has no push service to hand it to. */
    public void setOfflinePushToken(String token) {
        offlinePushToken = token;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    /** For the call stand-in: receives call records and call signals (on the main thread). */
    public void setCallSignalListener(TIMMessageListener listener) {
        callSignalListener = listener;
    }

    /** For the iLive stand-in, which shares this login: told when the relay drops it. */
    public void setSdkStatusListener(TIMUserStatusListener listener) {
        sdkStatusListener = listener;
    }

    public synchronized String getLoginUser() {
        return loginId;
    }

    /** The backend's clock in epoch seconds, from the Date header of its latest answer. */
    public long serverTime() {
        return (System.currentTimeMillis() + serverOffsetMs) / 1000;
    }

    /**
     * sdkAppId is ignored in this stub, since the relay checks only identifier and userSig;
     * Tencent IM uses the app id to tell which app the account belongs to.
     */
    public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack callback) {
        final String identifier = user.getIdentifier();
        io.execute(() -> {
            JsonObject answer;
            try {
                answer = call(new Request.Builder().url(url("im/login"))
                        .post(new FormBody.Builder().add("identifier", identifier).add("userSig", userSig).build()).build());
            } catch (IOException e) {
                FLog.e(TAG, "im/login failed: " + e);
                onMain(() -> callback.onError(ERR_NETWORK, String.valueOf(e.getMessage())));
                return;
            }
            int code = answer.get("c").getAsInt();
            if (code != 0) {
                String msg = answer.has("m") && !answer.get("m").isJsonNull() ? answer.get("m").getAsString() : "";
                onMain(() -> callback.onError(code, msg));
                return;
            }
            synchronized (this) {
                stopPolling();
                loginId = identifier;
                loginSig = userSig;
                current = users.get(identifier);
                if (current == null) {
                    current = new UserState(identifier);
                    current.marks = loadMarks(identifier);
                    users.put(identifier, current);
                }
            }
            // The history comes back before the login is reported, so the screens opened next see it.
            doPoll();
            synchronized (this) {
                if (!identifier.equals(loginId)) {
                    onMain(() -> callback.onError(ERR_USER_SIG, "login dropped"));
                    return;
                }
                poller = io.scheduleWithFixedDelay(this::doPoll, POLL_INTERVAL_MS, POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
            }
            onMain(() -> {
                callback.onSuccess();
                TIMRefreshListener refresh = userConfig.refreshListener;
                if (refresh != null) {
                    refresh.onRefresh();
                }
            });
        });
    }

    public void logout(TIMCallBack callback) {
        synchronized (this) {
            stopPolling();
            loginId = null;
            loginSig = null;
            current = null;
        }
        onMain(callback::onSuccess);
    }

    /**
     * Waits for every relay call asked for before it (login, sends, profiles), then polls the relay once.
     * The poller uses the same step every second; tests call this to make progress, then run the main looper.
     */
    public void pollNow() {
        try {
            io.submit(this::doPoll).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            FLog.e(TAG, "poll failed: " + e.getCause());
        }
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        if (current == null) {
            return new TIMConversation(this, null, type, peer);
        }
        return conversation(current, type, peer);
    }

    /** Conversations that hold messages. */
    public long getConversationCount() {
        return listConversations().size();
    }

    /** Newest conversation first. */
    public TIMConversation getConversationByIndex(long index) {
        List<TIMConversation> list = listConversations();
        return index < list.size() ? list.get((int) index) : null;
    }

    /** Deletes the conversation and its messages on this device; it comes back only with a newer message. */
    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        TIMConversation conversation = current == null ? null : current.conversations.get(key(type, peer));
        if (conversation == null || conversation.messages.isEmpty()) {
            return false;
        }
        current.marks.hidden.put(peer, Math.max(current.lastSeq, conversation.lastSeq()));
        conversation.messages.clear();
        saveMarks(current);
        return true;
    }

    private synchronized List<TIMConversation> listConversations() {
        List<TIMConversation> list = new ArrayList<>();
        if (current != null) {
            for (TIMConversation c : current.conversations.values()) {
                if (!c.messages.isEmpty()) {
                    list.add(c);
                }
            }
        }
        list.sort((a, b) -> Long.compare(newest(b), newest(a)));
        return list;
    }

    private static long newest(TIMConversation c) {
        TIMMessage last = c.messages.get(c.messages.size() - 1);
        return last.seq == 0 ? Long.MAX_VALUE : last.seq;
    }

    private static String key(TIMConversationType type, String peer) {
        return type + "/" + peer;
    }

    private TIMConversation conversation(UserState user, TIMConversationType type, String peer) {
        TIMConversation c = user.conversations.get(key(type, peer));
        if (c == null) {
            c = new TIMConversation(this, user, type, peer);
            user.conversations.put(key(type, peer), c);
        }
        return c;
    }

    /** Echoes the message at once as Sending, then sends its custom element through im/send. */
    void send(TIMConversation conversation, TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        final String identifier;
        final String sig;
        final TIMCustomElem elem = (TIMCustomElem) msg.getElement(0);
        final String ext = new String(elem.getExt(), StandardCharsets.UTF_8);
        synchronized (this) {
            identifier = loginId;
            sig = loginSig;
            msg.sender = identifier;
            msg.self = true;
            msg.time = serverTime();
            msg.conversation = conversation;
            if (identifier == null || conversation.owner != current) {
                msg.status = TIMMessageStatus.SendFail;
                onMain(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
                return;
            }
            msg.status = TIMMessageStatus.Sending;
            if (!ext.startsWith(SIGNAL_EXT) && !conversation.messages.contains(msg)) {
                conversation.add(msg);
            }
        }
        io.execute(() -> {
            JsonObject answer;
            try {
                answer = call(new Request.Builder().url(url("im/send")).post(new FormBody.Builder()
                        .add("identifier", identifier)
                        .add("userSig", sig)
                        .add("to", conversation.getPeer())
                        .add("type", "C2C")
                        .add("data", Base64.encodeToString(elem.getData(), Base64.NO_WRAP))
                        .add("desc", elem.getDesc() == null ? "" : elem.getDesc())
                        .add("ext", ext)
                        .add("sound", "")
                        .build()).build());
            } catch (IOException e) {
                FLog.e(TAG, "im/send failed: " + e);
                msg.status = TIMMessageStatus.SendFail;
                onMain(() -> callback.onError(ERR_NETWORK, String.valueOf(e.getMessage())));
                return;
            }
            int code = answer.get("c").getAsInt();
            if (code != 0) {
                msg.status = TIMMessageStatus.SendFail;
                String text = answer.has("m") && !answer.get("m").isJsonNull() ? answer.get("m").getAsString() : "";
                onMain(() -> callback.onError(code, text));
                return;
            }
            RelayMessage stored = gson.fromJson(answer.get("d"), RelayMessage.class);
            synchronized (this) {
                msg.seq = stored.seq;
                msg.msgId = stored.msgId;
                msg.time = stored.time;
                msg.status = TIMMessageStatus.SendSucc;
                if (conversation.owner != null) {
                    conversation.owner.known.add(stored.seq);
                }
                conversation.reorder(msg);
            }
            onMain(() -> callback.onSuccess(msg));
        });
    }

    /** Fetches nickname and avatar of each identifier through im/profiles. */
    void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> callback) {
        io.execute(() -> {
            try {
                JsonObject answer = call(new Request.Builder().url(url("im/profiles").newBuilder()
                        .addQueryParameter("ids", android.text.TextUtils.join(",", identifiers)).build()).build());
                int code = answer.get("c").getAsInt();
                if (code != 0) {
                    onMain(() -> callback.onError(code, answer.get("m").getAsString()));
                    return;
                }
                List<TIMUserProfile> profiles = new ArrayList<>();
                for (JsonElement e : answer.getAsJsonArray("d")) {
                    profiles.add(gson.fromJson(e, TIMUserProfile.class));
                }
                onMain(() -> callback.onSuccess(profiles));
            } catch (IOException e) {
                FLog.e(TAG, "im/profiles failed: " + e);
                onMain(() -> callback.onError(ERR_NETWORK, String.valueOf(e.getMessage())));
            }
        });
    }

    /** One im/poll: stores what is new, then hands it to the listeners on the main thread (runs on the io thread). */
    private void doPoll() {
        final String identifier;
        final String sig;
        final UserState user;
        final long after;
        synchronized (this) {
            if (loginId == null) {
                return;
            }
            identifier = loginId;
            sig = loginSig;
            user = current;
            after = user.lastSeq;
        }
        JsonObject answer;
        try {
            answer = call(new Request.Builder().url(url("im/poll").newBuilder()
                    .addQueryParameter("identifier", identifier)
                    .addQueryParameter("userSig", sig)
                    .addQueryParameter("after", String.valueOf(after)).build()).build());
        } catch (IOException e) {
            FLog.w(TAG, "im/poll failed: " + e);
            return;
        }
        int code = answer.get("c").getAsInt();
        if (code == ERR_USER_SIG) {
            forceOffline(identifier);
            return;
        }
        if (code != 0) {
            return;
        }
        final List<TIMMessage> fresh = new ArrayList<>();
        final List<TIMMessage> calls = new ArrayList<>();
        final boolean history;
        synchronized (this) {
            if (user != current) {
                return;
            }
            history = !user.synced;
            for (JsonElement e : answer.getAsJsonArray("d")) {
                RelayMessage w = gson.fromJson(e, RelayMessage.class);
                user.lastSeq = Math.max(user.lastSeq, w.seq);
                if (!user.known.add(w.seq) || user.marks.deleted.contains(w.seq)) {
                    continue;
                }
                TIMMessage m = toMessage(w, identifier);
                String ext = w.ext == null ? "" : w.ext;
                if (ext.startsWith(SIGNAL_EXT)) {
                    calls.add(m);
                    continue;
                }
                String peer = m.self ? w.to : w.from;
                Long hidden = user.marks.hidden.get(peer);
                if (hidden != null && w.seq <= hidden) {
                    continue;
                }
                conversation(user, TIMConversationType.C2C, peer).add(m);
                fresh.add(m);
                if (ext.equals(CALL_RECORD_EXT)) {
                    calls.add(m);
                }
            }
            user.synced = true;
        }
        // The history that comes back after a login is not news: only later messages reach the listeners.
        // They hear of a call record before the call stand-in acts on it, so a chat that reloads when a call
        // ends finds the record already listed.
        if (!history && !fresh.isEmpty()) {
            onMain(() -> deliver(fresh));
        }
        if (!calls.isEmpty()) {
            onMain(() -> {
                TIMMessageListener l = callSignalListener;
                if (l != null) {
                    l.onNewMessages(calls);
                }
            });
        }
    }

    private TIMMessage toMessage(RelayMessage w, String me) {
        TIMMessage m = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(w.data == null ? new byte[0] : Base64.decode(w.data, Base64.DEFAULT));
        elem.setDesc(w.desc == null ? "" : w.desc);
        elem.setExt(w.ext == null ? new byte[0] : w.ext.getBytes(StandardCharsets.UTF_8));
        m.addElement(elem);
        m.seq = w.seq;
        m.msgId = w.msgId;
        m.time = w.time;
        m.sender = w.from;
        m.self = me.equals(w.from);
        m.status = TIMMessageStatus.SendSucc;
        return m;
    }

    private void deliver(List<TIMMessage> fresh) {
        for (TIMMessageListener l : messageListeners) {
            l.onNewMessages(new ArrayList<>(fresh));
        }
        TIMOfflinePushListener push = offlinePushListener;
        if (push != null && startedActivities == 0) {
            for (TIMMessage m : fresh) {
                String ext = new String(((TIMCustomElem) m.getElement(0)).getExt(), StandardCharsets.UTF_8);
                if (!m.self && !ext.equals(CALL_RECORD_EXT)) {
                    push.handleNotification(new TIMOfflinePushNotification(m));
                }
            }
        }
    }

    private void forceOffline(String identifier) {
        synchronized (this) {
            if (!identifier.equals(loginId)) {
                return;
            }
            stopPolling();
            loginId = null;
            loginSig = null;
            current = null;
        }
        FLog.w(TAG, "the relay no longer accepts " + identifier + ": forced offline");
        onMain(() -> {
            TIMUserStatusListener l = userConfig.userStatusListener;
            if (l != null) {
                l.onForceOffline();
            }
            if (sdkStatusListener != null) {
                sdkStatusListener.onForceOffline();
            }
        });
    }

    private void stopPolling() {
        if (poller != null) {
            poller.cancel(false);
            poller = null;
        }
    }

    private void onMain(Runnable task) {
        Handler handler = main;
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
            main = handler;
        }
        handler.post(task);
    }

    private static HttpUrl url(String path) {
        return HttpUrl.get(ApiUtils.getBaseUrl() + path);
    }

    /** Runs one relay request and reads its {c, m, d} envelope; the Date header sets the server clock. */
    private JsonObject call(Request request) throws IOException {
        try (Response response = http.newCall(request).execute()) {
            Date date = response.headers().getDate("Date");
            if (date != null) {
                serverOffsetMs = date.getTime() - System.currentTimeMillis();
            }
            if (response.body() == null) {
                throw new IOException("empty answer, HTTP " + response.code());
            }
            JsonElement body = new JsonParser().parse(response.body().string());
            if (!body.isJsonObject() || !body.getAsJsonObject().has("c")) {
                throw new IOException("unexpected answer, HTTP " + response.code());
            }
            return body.getAsJsonObject();
        }
    }

    private File marksFile(String identifier) {
        return context == null ? null : new File(context.getFilesDir(), "tim_" + identifier + ".json");
    }

    private Marks loadMarks(String identifier) {
        File file = marksFile(identifier);
        if (file != null && file.exists()) {
            try (Reader reader = new FileReader(file)) {
                Marks marks = gson.fromJson(reader, Marks.class);
                if (marks != null) {
                    return marks;
                }
            } catch (Exception e) {
                FLog.w(TAG, "unreadable " + file + ": " + e);
            }
        }
        return new Marks();
    }

    /** Writes a user's read and deletion marks to the app's files dir (called with the manager locked). */
    void saveMarks(UserState user) {
        File file = marksFile(user.identifier);
        if (file == null) {
            return;
        }
        try (Writer writer = new FileWriter(file)) {
            gson.toJson(user.marks, writer);
        } catch (IOException e) {
            FLog.w(TAG, "could not write " + file + ": " + e);
        }
    }

    /** Counts the app's started screens: messages that arrive while none is started get an offline push. */
    private class ForegroundCounter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
