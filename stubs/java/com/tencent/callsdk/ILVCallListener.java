// Stand-in for the call SDK's call listener: told when a call connects, ends (with its end code) or fails.
package com.tencent.callsdk;

public interface ILVCallListener {
    void onCallEstablish(int callId);

    void onCallEnd(int callId, int endResult, String endInfo);

    void onException(int callId, int errCode, String errMsg);
}
