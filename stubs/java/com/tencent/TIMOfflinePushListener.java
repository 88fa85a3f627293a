// Stand-in for Tencent IM's offline push listener: handed a notification for each message that arrives while no screen of the app is started.
package com.tencent;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
