// Stand-in for the call SDK's settings: no-answer timeout, automatic busy answer, server time stamps and the notification listener.
package com.tencent.callsdk;

public class ILVCallConfig {
    int timeOut = 60;
    boolean autoBusy;
    boolean serverTimeStamp;
    ILVCallNotificationListener notificationListener;

    /** Seconds an invitation rings before it counts as unanswered. */
    public ILVCallConfig setTimeOut(int seconds) {
        timeOut = seconds;
        return this;
    }

    /** Answer "busy" to an invitation that comes while another call is going on. */
    public ILVCallConfig setAutoBusy(boolean autoBusy) {
        this.autoBusy = autoBusy;
        return this;
    }

    /** Time an invitation by the relay's clock rather than the caller's. */
    public ILVCallConfig setServerTimeStamp(boolean serverTimeStamp) {
        this.serverTimeStamp = serverTimeStamp;
        return this;
    }

    public ILVCallConfig setNotificationListener(ILVCallNotificationListener listener) {
        notificationListener = listener;
        return this;
    }
}
