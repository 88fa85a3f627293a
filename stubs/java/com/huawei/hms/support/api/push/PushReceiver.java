// Stand-in for the Huawei push receiver base: turns the push broadcasts below into the callbacks the app overrides.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The broadcasts, as the push service would send them to the app's receiver (each callback gets
 * the intent's extras as its Bundle):
 * <ul>
 * <li>{@link #ACTION_REGISTRATION} ("com.huawei.android.push.intent.REGISTRATION"), String extra
 * {@link #EXTRA_TOKEN} ("device_token"), optional String extra "belongId": onToken;</li>
 * <li>{@link #ACTION_RECEIVE} ("com.huawei.android.push.intent.RECEIVE"), byte[] extra
 * {@link #EXTRA_MSG_DATA} ("msg_data"): onPushMsg;</li>
 * <li>{@link #ACTION_CLICK} ("com.huawei.android.push.intent.CLICK"), String extra
 * {@link #EXTRA_EVENT} ("event", an {@link Event} name, e.g. "NOTIFICATION_OPENED"): onEvent.</li>
 * </ul>
 */
public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_CLICK = "com.huawei.android.push.intent.CLICK";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_MSG_DATA = "msg_data";
    public static final String EXTRA_EVENT = "event";

    public enum Event {
        NOTIFICATION_OPENED,
        NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String token = intent.getStringExtra(EXTRA_TOKEN);
            if (token != null) {
                onToken(context, token, extras);
            }
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            byte[] msg = intent.getByteArrayExtra(EXTRA_MSG_DATA);
            if (msg != null) {
                onPushMsg(context, msg, extras);
            }
        } else if (ACTION_CLICK.equals(intent.getAction())) {
            String event = intent.getStringExtra(EXTRA_EVENT);
            if (event != null) {
                onEvent(context, Event.valueOf(event), extras);
            }
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    /**
     * @return whether the message was consumed
     */
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
