// Stand-in for the call SDK's manager: 1:1 calls whose invitation, answer, refusal and end travel as call records through the IM stand-in; sound and picture are not carried.
package com.tencent.callsdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.obtania.f2.utils.FLog;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ILVCallManager {
    private static final String TAG = "ILVCallManager";
    private static final String MODULE = "ILVCall";
    /** Call records stay in the chat, which shows them (message/ui/ChatActivity, message/model/CustomMessage). */
    private static final String RECORD_EXT = "CallNotification";
    /** The busy answer only tells the caller; the IM stand-in keeps it out of the chat. */
    private static final String SIGNAL_EXT = "ILVCALL";

    /** Record actions (UserAction of message/bean/DataBean). */
    private static final int DIALING = 129;
    private static final int ACCEPTED = 130;
    private static final int SPONSOR_CANCEL = 131;
    private static final int SPONSOR_TIMEOUT = 132;
    private static final int REJECTED = 133;
    private static final int HANG_UP = 134;
    private static final int LINE_BUSY = 135;

    /** End codes for ILVCallListener.onCallEnd (ilive/view/CallActivity shows one text for each). */
    private static final int END_BY_ME = 1;
    private static final int END_TIMEOUT = 2;
    private static final int END_REJECTED = 3;
    private static final int END_HANG_UP = 4;
    private static final int END_BUSY = 5;

    private static final int ERR_NO_CALL = -1;
    private static final int ERR_NOT_LOGGED_IN = -2;
    private static final int ERR_BUSY = -3;

    private static final ILVCallManager INSTANCE = new ILVCallManager();

    /** A call record as the chat reads it: the field names are the JSON keys of message/bean/DataBean. */
    private static class CallRecord {
        int CallType;
        int CallDate;
        String Sender;
        String CallUUID;
        String CallTip;
        String CallSponsor;
        int AVRoomID;
        int UserAction;
    }

    private static class Call {
        final int id;
        final String peer;
        final String sponsor;
        final String uuid;
        final int type;
        final boolean outgoing;
        /** The IM conversation the call's records go through; it changes only with another login or process. */
        final TIMConversation conversation;
        boolean established;
        Runnable timeout;

        Call(int id, String peer, String sponsor, String uuid, int type, boolean outgoing) {
            this.id = id;
            this.peer = peer;
            this.sponsor = sponsor;
            this.uuid = uuid;
            this.type = type;
            this.outgoing = outgoing;
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer);
        }
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private Handler main;
    private final List<ILVCallListener> callListeners = new CopyOnWriteArrayList<>();
    private final List<ILVIncomingListener> incomingListeners = new CopyOnWriteArrayList<>();
    /** Calls that ring or go on, by call id (touched on the main thread only). */
    private final Map<Integer, Call> calls = new HashMap<>();
    private ILVCallConfig config = new ILVCallConfig();
    private AVRootView avRootView;
    private boolean micEnabled = true;
    private boolean cameraEnabled = true;

    private ILVCallManager() {
        TIMManager.getInstance().setCallSignalListener(this::onCallMessages);
    }

    public static ILVCallManager getInstance() {
        return INSTANCE;
    }

    public int init(ILVCallConfig config) {
        this.config = config;
        return 0;
    }

    public void addCallListener(ILVCallListener listener) {
        callListeners.add(listener);
    }

    public void removeCallListener(ILVCallListener listener) {
        callListeners.remove(listener);
    }

    public void addIncomingListener(ILVIncomingListener listener) {
        incomingListeners.add(listener);
    }

    public void removeIncomingListener(ILVIncomingListener listener) {
        incomingListeners.remove(listener);
    }

    /** Invites peer; returns the call id, or -1 when no call can be placed (callBack.onError then follows). */
    public int makeCall(String peer, ILVCallOption option, ILiveCallBack callBack) {
        forgetOtherSessions();
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null || !calls.isEmpty()) {
            int code = me == null ? ERR_NOT_LOGGED_IN : ERR_BUSY;
            main().post(() -> callBack.onError(MODULE, code, me == null ? "not logged in" : "another call is going on"));
            return -1;
        }
        int id = 1 + random.nextInt(Integer.MAX_VALUE - 1);
        Call call = new Call(id, peer, me, me + "-" + id + "-" + TIMManager.getInstance().serverTime(), option.callType, true);
        calls.put(id, call);
        call.timeout = () -> {
            if (calls.remove(id) != null) {
                send(call, SPONSOR_TIMEOUT, "", "", RECORD_EXT, null);
                ended(id, END_TIMEOUT, "no answer");
            }
        };
        main().postDelayed(call.timeout, config.timeOut * 1000L);
        send(call, DIALING, option.callTips, option.desc, RECORD_EXT, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (calls.remove(id) != null) {
                    main().removeCallbacks(call.timeout);
                }
                callBack.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess(TIMMessage message) {
                callBack.onSuccess(null);
            }
        });
        return id;
    }

    /** Answers a ringing invitation; 0 when done. */
    public int acceptCall(int callId, ILVCallOption option) {
        Call call = calls.get(callId);
        if (call == null || call.outgoing || call.established) {
            return ERR_NO_CALL;
        }
        call.established = true;
        main().removeCallbacks(call.timeout);
        send(call, ACCEPTED, option.callTips, "", RECORD_EXT, null);
        main().post(() -> {
            for (ILVCallListener l : callListeners) {
                l.onCallEstablish(callId);
            }
        });
        return 0;
    }

    public int rejectCall(int callId) {
        Call call = calls.remove(callId);
        if (call == null) {
            return ERR_NO_CALL;
        }
        main().removeCallbacks(call.timeout);
        send(call, REJECTED, "", "", RECORD_EXT, null);
        ended(callId, END_BY_ME, "rejected");
        return 0;
    }

    /** Ends a call: hangs up a call that goes on, cancels an invitation of ours, refuses one to us. */
    public int endCall(int callId) {
        Call call = calls.remove(callId);
        if (call == null) {
            return ERR_NO_CALL;
        }
        main().removeCallbacks(call.timeout);
        int action = call.established ? HANG_UP : call.outgoing ? SPONSOR_CANCEL : REJECTED;
        send(call, action, "", "", RECORD_EXT, null);
        ended(callId, END_BY_ME, "ended");
        return 0;
    }

    /**
     * Only keeps the flag; no microphone is switched here, unlike the call SDK, where this turns
     * the local microphone on or off during a call.
     */
    public int enableMic(boolean enable) {
        micEnabled = enable;
        return 0;
    }

    /**
     * The enable flag is only stored and does not open or close any camera, unlike the call SDK,
     * where this turns the local camera on or off.
     */
    public int enableCamera(int cameraId, boolean enable) {
        cameraEnabled = enable;
        return ILiveRoomManager.getInstance().switchCamera(cameraId);
    }

    public int switchCamera(int cameraId) {
        return ILiveRoomManager.getInstance().switchCamera(cameraId);
    }

    /**
     * Only keeps the view and nothing is drawn into it, unlike the call SDK, which renders the
     * call's video in this view.
     */
    public int initAvView(AVRootView view) {
        avRootView = view;
        return 0;
    }

    /**
     * Empty in this stub, unlike the call SDK, which resumes the call's video rendering here.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub, unlike the call SDK, which pauses the call's video rendering here.
     */
    public void onPause() {
    }

    /**
     * Only drops the kept view, unlike the call SDK, which also releases the call view's rendering
     * resources.
     */
    public void onDestory() {
        avRootView = null;
    }

    /** Records and signals from peers, in relay order, on the main thread. */
    private boolean onCallMessages(List<TIMMessage> messages) {
        // An invitation whose call ended in the same batch (history after a login) never rings.
        Set<Integer> over = new HashSet<>();
        for (TIMMessage m : messages) {
            CallRecord r = read(m);
            if (r != null && r.UserAction != DIALING && r.UserAction != ACCEPTED) {
                over.add(r.AVRoomID);
            }
        }
        for (TIMMessage m : messages) {
            CallRecord r = read(m);
            if (r == null || m.isSelf()) {
                continue;
            }
            String ext = new String(((TIMCustomElem) m.getElement(0)).getExt(), StandardCharsets.UTF_8);
            if (ext.startsWith(SIGNAL_EXT)) {
                onBusyAnswer(r);
            } else if (r.UserAction == DIALING) {
                if (!over.contains(r.AVRoomID)) {
                    onInvitation(m, r);
                }
            } else {
                onRecord(m, r);
            }
        }
        return false;
    }

    private void onInvitation(TIMMessage m, CallRecord r) {
        int id = r.AVRoomID;
        long stamp = config.serverTimeStamp ? m.timestamp() : r.CallDate;
        long age = TIMManager.getInstance().serverTime() - stamp;
        if (calls.containsKey(id) || age > config.timeOut) {
            return;
        }
        forgetOtherSessions();
        Call call = new Call(id, m.getSender(), r.CallSponsor, r.CallUUID, r.CallType, false);
        if (config.autoBusy && !calls.isEmpty()) {
            send(call, LINE_BUSY, "", "", SIGNAL_EXT, null);
            return;
        }
        calls.put(id, call);
        call.timeout = () -> {
            if (calls.remove(id) != null) {
                ended(id, END_TIMEOUT, "no answer");
            }
        };
        main().postDelayed(call.timeout, Math.max(0, config.timeOut - age) * 1000L);
        ILVIncomingNotification notification = new ILVIncomingNotification(r.CallSponsor, stamp);
        for (ILVIncomingListener l : incomingListeners) {
            l.onNewIncomingCall(id, r.CallType, notification);
        }
    }

    private void onRecord(TIMMessage m, CallRecord r) {
        Call call = calls.get(r.AVRoomID);
        if (call == null || !call.peer.equals(m.getSender())) {
            return;
        }
        ILVCallNotificationListener notificationListener = config.notificationListener;
        if (notificationListener != null) {
            notificationListener.onRecvNotification(call.id, new ILVCallNotification(r.UserAction));
        }
        switch (r.UserAction) {
            case ACCEPTED:
                if (call.outgoing && !call.established) {
                    call.established = true;
                    main().removeCallbacks(call.timeout);
                    for (ILVCallListener l : callListeners) {
                        l.onCallEstablish(call.id);
                    }
                }
                break;
            case SPONSOR_CANCEL:
            case SPONSOR_TIMEOUT:
                finish(call, END_TIMEOUT, "cancelled by the caller");
                break;
            case REJECTED:
                finish(call, END_REJECTED, "rejected");
                break;
            case HANG_UP:
                finish(call, END_HANG_UP, "hung up");
                break;
            default:
                break;
        }
    }

    /** The peer was in another call: the caller keeps the record of it and ends the call. */
    private void onBusyAnswer(CallRecord r) {
        Call call = calls.get(r.AVRoomID);
        if (r.UserAction == LINE_BUSY && call != null && call.outgoing && !call.established) {
            send(call, LINE_BUSY, "", "", RECORD_EXT, null);
            finish(call, END_BUSY, "busy");
        }
    }

    /** Calls of an earlier login (or process) cannot go on: their records would go to another user's conversations. */
    private void forgetOtherSessions() {
        TIMManager im = TIMManager.getInstance();
        calls.values().removeIf(c -> c.conversation != im.getConversation(TIMConversationType.C2C, c.peer));
    }

    private Handler main() {
        if (main == null || main.getLooper() != Looper.getMainLooper()) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    private void finish(Call call, int code, String info) {
        calls.remove(call.id);
        main().removeCallbacks(call.timeout);
        for (ILVCallListener l : callListeners) {
            l.onCallEnd(call.id, code, info);
        }
    }

    private void ended(int callId, int code, String info) {
        main().post(() -> {
            for (ILVCallListener l : callListeners) {
                l.onCallEnd(callId, code, info);
            }
        });
    }

    private CallRecord read(TIMMessage m) {
        TIMElem elem = m.getElement(0);
        if (!(elem instanceof TIMCustomElem)) {
            return null;
        }
        try {
            return gson.fromJson(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8), CallRecord.class);
        } catch (RuntimeException e) {
            FLog.w(TAG, "not a call record: " + e);
            return null;
        }
    }

    /** Sends one record or signal of call to its peer as an IM custom message. */
    private void send(Call call, int action, String tip, String desc, String ext, TIMValueCallBack<TIMMessage> callback) {
        CallRecord r = new CallRecord();
        r.CallType = call.type;
        r.CallDate = (int) TIMManager.getInstance().serverTime();
        r.Sender = TIMManager.getInstance().getLoginUser();
        r.CallUUID = call.uuid;
        r.CallTip = tip;
        r.CallSponsor = call.sponsor;
        r.AVRoomID = call.id;
        r.UserAction = action;
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(gson.toJson(r).getBytes(StandardCharsets.UTF_8));
        elem.setExt(ext.getBytes(StandardCharsets.UTF_8));
        elem.setDesc(desc);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        call.conversation.sendMessage(message,
                callback != null ? callback : new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String text) {
                        FLog.w(TAG, "call record " + action + " not sent: " + code + " " + text);
                    }

                    @Override
                    public void onSuccess(TIMMessage sent) {
                    }
                });
    }
}
