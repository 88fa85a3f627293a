/*
 * On each minute-tick broadcast, counts running services whose class name matches VoiceService and
 * starts VoiceService if it finds none. A failure to start is logged and swallowed.
 */
package com.obtania.f2.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obtania.f2.FApplication;
import com.obtania.f2.utils.FLog;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(Intent.ACTION_TIME_TICK)){
            int serviceCount = 0;
            ActivityManager manager = (ActivityManager) FApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if ("com.obtania.f2.service.VoiceService".equals(service.service.getClassName())) {
                    serviceCount++;
                }
            }
            // The service is started only when the count is zero, so a running instance is left
            // alone. startService can throw on newer platform versions when the app is in the
            // background, so the exception is logged instead of crashing the receiver.
            if (serviceCount == 0) {
                try {
                    context.startService(new Intent(context, VoiceService.class));
                } catch (Exception e) {
                    FLog.e("", e,"");
                }
            }
        }
    }
}
