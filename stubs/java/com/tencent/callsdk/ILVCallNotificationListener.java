// Stand-in for the call SDK's notification listener: told of each call record the peer sends during a call.
package com.tencent.callsdk;

public interface ILVCallNotificationListener {
    void onRecvNotification(int callId, ILVCallNotification notification);
}
