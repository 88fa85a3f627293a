// Stand-in for the Xiaomi push receiver base: turns the push broadcasts below into the callbacks the app overrides.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The broadcasts, as the push service would send them to the app's receiver:
 * <ul>
 * <li>action {@link #ACTION_RECEIVE_MESSAGE} ("com.xiaomi.mipush.RECEIVE_MESSAGE") with the Serializable
 * extra {@link #EXTRA_MESSAGE} ("mipush_message", a {@link MiPushMessage}): a notification the user clicked
 * ({@code isNotified()}) goes to onNotificationMessageClicked, any other message to
 * onReceivePassThroughMessage; or with the Serializable extra {@link #EXTRA_COMMAND} ("mipush_command", a
 * {@link MiPushCommandMessage}): a register result goes to onReceiveRegisterResult, then every command result
 * to onCommandResult;</li>
 * <li>action {@link #ACTION_MESSAGE_ARRIVED} ("com.xiaomi.mipush.MESSAGE_ARRIVED") with {@link #EXTRA_MESSAGE}:
 * a notification shown to the user goes to onNotificationMessageArrived.</li>
 * </ul>
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String EXTRA_MESSAGE = "mipush_message";
    public static final String EXTRA_COMMAND = "mipush_command";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        Object command = intent.getSerializableExtra(EXTRA_COMMAND);
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            if (message instanceof MiPushMessage) {
                onNotificationMessageArrived(context, (MiPushMessage) message);
            }
        } else if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            if (message instanceof MiPushMessage) {
                MiPushMessage pushMessage = (MiPushMessage) message;
                if (pushMessage.isNotified()) {
                    onNotificationMessageClicked(context, pushMessage);
                } else {
                    onReceivePassThroughMessage(context, pushMessage);
                }
            } else if (command instanceof MiPushCommandMessage) {
                MiPushCommandMessage commandMessage = (MiPushCommandMessage) command;
                if (MiPushClient.COMMAND_REGISTER.equals(commandMessage.getCommand())) {
                    onReceiveRegisterResult(context, commandMessage);
                }
                onCommandResult(context, commandMessage);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
