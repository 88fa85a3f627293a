// Stand-in for Tencent IM's conversation: the messages exchanged with one peer through the relay, its read mark, sending and local removal.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
    private final TIMManager manager;
    /** The user whose conversation this is; null when it was asked for while nobody was logged in. */
    final TIMManager.UserState owner;
    private final TIMConversationType type;
    private final String peer;
    /** Visible messages, oldest first; messages not yet on the relay (seq 0) stay at the end. */
    final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMManager manager, TIMManager.UserState owner, TIMConversationType type, String peer) {
        this.manager = manager;
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        manager.send(this, msg, callback);
    }

    /** Newest first: up to count messages older than lastMsg (from the newest when lastMsg is null). */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> page;
        synchronized (manager) {
            int end = lastMsg == null ? -1 : messages.indexOf(lastMsg);
            if (end < 0) {
                end = messages.size();
            }
            page = new ArrayList<>(messages.subList(Math.max(0, end - count), end));
        }
        Collections.reverse(page);
        callback.onSuccess(page);
    }

    /** The relay's history is kept on the device, so local and remote reads are the same. */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        getMessage(count, lastMsg, callback);
    }

    public long getUnreadMessageNum() {
        synchronized (manager) {
            if (owner == null) {
                return 0;
            }
            long read = owner.marks.read.getOrDefault(peer, 0L);
            long unread = 0;
            for (TIMMessage m : messages) {
                if (!m.self && m.seq > read) {
                    unread++;
                }
            }
            return unread;
        }
    }

    /** Marks every message of the conversation read. */
    public void setReadMessage() {
        synchronized (manager) {
            if (!messages.isEmpty()) {
                markRead(lastSeq());
            }
        }
    }

    /** Marks the conversation read up to and including msg. */
    public void setReadMessage(TIMMessage msg, TIMCallBack callback) {
        synchronized (manager) {
            markRead(msg.seq);
        }
        callback.onSuccess();
    }

    /** No drafts are ever saved. */
    public boolean hasDraft() {
        return false;
    }

    public TIMMessageDraft getDraft() {
        return null;
    }

    private void markRead(long seq) {
        if (owner != null && seq > owner.marks.read.getOrDefault(peer, 0L)) {
            owner.marks.read.put(peer, seq);
            manager.saveMarks(owner);
        }
    }

    long lastSeq() {
        long seq = 0;
        for (TIMMessage m : messages) {
            seq = Math.max(seq, m.seq);
        }
        return seq;
    }

    /** Adds a message in sequence order (called with the manager locked). */
    void add(TIMMessage msg) {
        msg.conversation = this;
        int i = messages.size();
        if (msg.seq > 0) {
            while (i > 0 && (messages.get(i - 1).seq == 0 || messages.get(i - 1).seq > msg.seq)) {
                i--;
            }
        }
        messages.add(i, msg);
    }

    /** Puts a message that just got its sequence from the relay into its place (called with the manager locked). */
    void reorder(TIMMessage msg) {
        if (messages.remove(msg)) {
            add(msg);
        }
    }

    boolean removeMessage(TIMMessage msg) {
        synchronized (manager) {
            if (!messages.remove(msg)) {
                return false;
            }
            msg.status = TIMMessageStatus.HasDeleted;
            if (owner != null && msg.seq > 0) {
                owner.marks.deleted.add(msg.seq);
                manager.saveMarks(owner);
            }
            return true;
        }
    }
}
