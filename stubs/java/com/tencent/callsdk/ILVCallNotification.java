// Stand-in for the call SDK's call notification: the action code of a record the peer sent (129 dialing ... 135 busy).
package com.tencent.callsdk;

public class ILVCallNotification {
    private final int notifId;

    ILVCallNotification(int notifId) {
        this.notifId = notifId;
    }

    public int getNotifId() {
        return notifId;
    }
}
