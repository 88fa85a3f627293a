// Stand-in for Tencent IM's message states: sending, sent, failed, or removed on this device.
package com.tencent;

public enum TIMMessageStatus {
    Sending,
    SendSucc,
    SendFail,
    HasDeleted
}
