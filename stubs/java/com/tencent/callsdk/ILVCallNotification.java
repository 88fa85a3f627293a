// Stand-in for the call SDK's call notification: the record's action code (129 dialing ... 135 busy) and who sent it.
package com.tencent.callsdk;

public class ILVCallNotification {
    private final int notifId;
    private final String sender;

    ILVCallNotification(int notifId, String sender) {
        this.notifId = notifId;
        this.sender = sender;
    }

    public int getNotifId() {
        return notifId;
    }

    public String getSender() {
        return sender;
    }
}
