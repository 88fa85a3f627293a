// Stand-in for Tencent IM's offline push notification: doNotify posts a real Android notification for a message that arrived in the background.
package com.tencent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

/**
 * Keeps a message's sender, its first element's description (a fixed text when empty) and its
 * timestamp in seconds; doNotify posts them with a tap that opens the app, under an id taken from
 * the sender, so a sender's newer notification replaces the older one.
 */
public class TIMOfflinePushNotification {
    private static final String CHANNEL = "tim_offline_push";
    private final String sender;
    private final String content;
    private final long time;

    TIMOfflinePushNotification(TIMMessage message) {
        sender = message.getSender();
        String desc = ((TIMCustomElem) message.getElement(0)).getDesc();
        content = TextUtils.isEmpty(desc) ? "收到1条消息" : desc;
        time = message.timestamp();
    }

    public void doNotify(Context context, int iconId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(iconId)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(content)
                .setWhen(time * 1000)
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(sender == null ? 0 : sender.hashCode(), builder.build());
    }
}
