// Stand-in for the call SDK's incoming-call listener: told of each invitation that reaches this user.
package com.tencent.callsdk;

public interface ILVIncomingListener {
    void onNewIncomingCall(int callId, int callType, ILVIncomingNotification notification);
}
