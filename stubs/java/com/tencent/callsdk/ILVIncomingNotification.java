// Stand-in for the call SDK's incoming-call notification: who calls and when the invitation was sent (epoch seconds).
package com.tencent.callsdk;

public class ILVIncomingNotification {
    private final String sponsorId;
    private final long timeStamp;

    ILVIncomingNotification(String sponsorId, long timeStamp) {
        this.sponsorId = sponsorId;
        this.timeStamp = timeStamp;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
