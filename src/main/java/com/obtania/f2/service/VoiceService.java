/*
 * Keeps the call manager of the com.tencent.callsdk library listening for incoming calls, call
 * events and call notifications, and asks the system to restart the service with START_STICKY. On
 * a new incoming call it checks how old the call is against a clock read from an HTTP Date header.
 * If the app is in front it opens AcceptMessageActivity at once; otherwise it posts a notification
 * whose tap opens that activity. Posting goes through setBadgeOfVIVO, which also broadcasts a
 * launcher badge count. Call end and SDK errors clear all notifications, and the callbacks set and
 * reset the havaHeardJump and isStartActivity flags.
 */
package com.obtania.f2.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.obtania.f2.FApplication;
import com.obtania.f2.R;
import com.obtania.f2.api.ApiUtils;
import com.obtania.f2.ilive.view.AcceptMessageActivity;
import com.tencent.callsdk.ILVCallConfig;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallNotification;
import com.tencent.callsdk.ILVCallNotificationListener;
import com.tencent.callsdk.ILVIncomingListener;
import com.tencent.callsdk.ILVIncomingNotification;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class VoiceService extends Service implements ILVIncomingListener, ILVCallListener, ILVCallNotificationListener {
    /**
     * Reset to false on each incoming call that passes the first checks and on call end; set to
     * true by onRecvNotification for notification id 136.
     */
    public boolean havaHeardJump = false;

    /**
     * Broadcasts the launcher badge intent with this package, its launcher activity and the count.
     * It then posts the notification under notificationId when the count is non-zero, or cancels
     * that id when the count is zero. Any exception is printed and swallowed, for example when no
     * launcher activity resolves; the notification is then not posted, because the broadcast step
     * comes first.
     */
    private static void setBadgeOfVIVO(Context context, Notification notification, int notificationId, int notificationNum) {
        try {
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", getLauncherClassName(context));
            intent.putExtra("notificationNum", notificationNum);
            context.sendBroadcast(intent);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            if (notificationNum != 0) {
                notificationManager.notify(notificationId, notification);
            } else {
                notificationManager.cancel(notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves this package's MAIN/LAUNCHER activity, first with MATCH_DEFAULT_ONLY and then with
     * no flags if that finds nothing. A null result on the second try throws NullPointerException
     * at the return.
     */
    public static String getLauncherClassName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setPackage(context.getPackageName());
        intent.addCategory("android.intent.category.LAUNCHER");
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) {
            resolveInfo = packageManager.resolveActivity(intent, 0);
        }
        return resolveInfo.activityInfo.name;
    }

    @Override
    public void onCreate() {
        // The thread policy only logs disk and network access on the main thread, but the VM
        // policy kills the process on any leaked SQLite object.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // or .detectAll() for all detectable problems
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
        // onDestroy removes these two listener registrations. The notification listener is passed
        // through the config given to init instead, with a 60 timeout, auto-busy and server
        // timestamps.
        ILVCallManager.getInstance().addIncomingListener(this);
        ILVCallManager.getInstance().addCallListener(this);
        ILVCallManager.getInstance().init(new ILVCallConfig().setTimeOut(60).setAutoBusy(true).setServerTimeStamp(true).setNotificationListener(this));
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        ILVCallManager.getInstance().removeIncomingListener(this);
        ILVCallManager.getInstance().removeCallListener(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is ignored, because all of the work happens in the SDK callbacks registered
        // in onCreate.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns null.
        return null;
    }

    // Current time in seconds taken from the HTTP Date header, 0 on failure
    private long getNetMills() {
        // Runs a blocking network request on whatever thread delivers the incoming-call callback.
        // When the Date header is absent, getDate returns 0, which gives the same 0 as the failure
        // path.
        URLConnection uc = null;
        try {
            URL url = new URL(ApiUtils.serverHost("http://www.baidu.com"));//取得资源对象
            uc = url.openConnection();//生成连接对象
            uc.connect(); //发出连接
            return uc.getDate() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            // uc is still null if building the URL failed, and instanceof is false for null, so
            // disconnect is skipped in that case.
            if (uc instanceof HttpURLConnection) {
                ((HttpURLConnection) uc).disconnect();
            }
        }
    }

    @Override
    public void onNewIncomingCall(int callId, int callType, ILVIncomingNotification notification) {
        // A zero call id or a missing notification is ignored, and the flags are left untouched.
        if (callId == 0 || notification == null) {
            return;
        }
        havaHeardJump = false;
        long netTime = getNetMills();
        // Calls older than 60 seconds are dropped. For example, a network time of 1000 and a
        // timestamp of 930 give 70 > 60, so the method returns. If getNetMills fails it returns 0,
        // the difference is negative, and the call is handled as fresh.
        if (netTime - notification.getTimeStamp() > 60) {
            return;
        }
        // isApplicationShowing also cancels every notification when it returns true.
        // isStartActivity records the direct launch for onCallEnd.
        if (isApplicationShowing()) {
            isStartActivity = true;
            Intent intent = new Intent(getApplicationContext(), AcceptMessageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("acceptid", callId);
            intent.putExtra("sponsorid", notification.getSponsorId());
            intent.putExtra("calltype", callType);
            intent.putExtra("when", notification.getTimeStamp());
            startActivity(intent);
        } else {
            showNotification(callId, callType, notification);
        }

    }

    /**
     * Puts the same extras as the direct-launch path into the intent and sets its action to the
     * package name. The PendingIntent uses request code 0 and FLAG_UPDATE_CURRENT, so a later call
     * replaces the extras of the earlier pending intent.
     */
    public void showNotification(int groupid, int callType, ILVIncomingNotification notification) {
        Intent intent = new Intent(getApplicationContext(), AcceptMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("acceptid", groupid);
        intent.putExtra("sponsorid", notification.getSponsorId());
        intent.putExtra("calltype", callType);
        intent.putExtra("when", notification.getTimeStamp());
        intent.setAction(getApplicationContext().getPackageName());
        // From API 26 a notification needs a channel, so the "onion" channel is created first;
        // creating an existing channel again does not make a second one. Older versions use
        // NotificationCompat without a channel.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            createNotificationChannel(mgr);
            final Notification.Builder builder = new Notification.Builder(getApplicationContext(), "onion");
            builder.setSmallIcon(R.mipmap.launcher_icon);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.launcher_icon));
            builder.setTicker("收到1条消息");
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(PendingIntent.getActivity(getBaseContext(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
            builder.setContentTitle(getResources().getText(R.string.app_name));
            builder.setContentText("邀请你视频通话");
            Notification mNotify = builder.build();
            // defaults and flags are set on the built object, which adds sound, vibration and
            // lights and cancels the notification when tapped.
            mNotify.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
            mNotify.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
            // Posting happens only here, always under id 1007 with count 2, so each new call
            // replaces the previous notification.
            setBadgeOfVIVO(FApplication.getContext(), mNotify, 1007, 2);
        } else {
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext());
            builder.setSmallIcon(R.mipmap.launcher_icon);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.launcher_icon));
            builder.setTicker("收到1条消息");
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(PendingIntent.getActivity(getBaseContext(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
            builder.setContentTitle(getResources().getText(R.string.app_name));
            builder.setContentText("邀请你视频通话");
            Notification mNotify = builder.build();
            mNotify.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
            mNotify.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
            setBadgeOfVIVO(FApplication.getContext(), mNotify, 1007, 2);
        }
    }

    /**
     * Cancels every notification of this app, not only id 1007.
     */
    public void deleteNotification() {
        NotificationManager mgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancelAll();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel(NotificationManager mgr) {
        // High importance lets the call notification appear as a heads-up alert.
        NotificationChannel channel = new NotificationChannel("onion", "onion", NotificationManager.IMPORTANCE_HIGH);
        mgr.createNotificationChannel(channel);
    }

    /**
     * Returns true only when this package owns the top task and its process is not in the
     * background. It reads a single task and checks its top activity's package name.
     */
    public boolean isApplicationShowing() {
        Context context = FApplication.getInstance();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo task = taskList.get(0);
        String topActivity = task.topActivity.getPackageName();
        if (TextUtils.isEmpty(topActivity) || !topActivity.equals(getPackageName())) {
            return false;
        } else {
            Boolean flag = isFrondground();
            if (flag) {
                deleteNotification();
            }
            return flag;
        }

    }

    /**
     * Looks for the process named exactly like the package and reports foreground unless its
     * importance equals IMPORTANCE_BACKGROUND. No matching process gives false.
     */
    private boolean isFrondground() {
        Context context = FApplication.getInstance();
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runing = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo running : runing) {
            if (running.processName.equals(context.getPackageName())) {
                return running.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            }
        }
        return false;
    }

    /**
     * Set when an incoming call opened the activity directly; onCallEnd clears it 503 ms after the
     * call ends.
     */
    private boolean isStartActivity = false;

    @Override
    public void onCallEstablish(int callType) {
    }

    @Override
    public void onCallEnd(int callType, int endResult, String endInfo) {
        havaHeardJump = false;
        deleteNotification();
        if (isStartActivity) {
            // new Handler() binds to the Looper of the thread running this callback, so that
            // thread must have a Looper; the delayed reset then runs there.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isStartActivity = false;
                }
            }, 503);
        }
    }

    @Override
    public void onException(int errType, int errCode, String errMsg) {
        // An SDK error also clears any pending call notification.
        deleteNotification();
    }

    @Override
    public void onRecvNotification(int callType, ILVCallNotification notification) {
        // Only notification id 136 changes state; every other id is ignored.
        if (notification.getNotifId() == 136) {
            havaHeardJump = true;
        }
    }
}
