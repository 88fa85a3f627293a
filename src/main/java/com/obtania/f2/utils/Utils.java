package com.obtania.f2.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obtania.f2.FApplication;
import com.obtania.f2.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-wide helpers: resources, device and network state, avatars, text and video.
 */
public class Utils {
    private static final String TAG = "Utils";

    /**
     * The network kinds the app tells apart.
     */
    public enum NetType {
        NONE, WIFI, TYPE_MOBILE, TYPE_ETHERNET
    }

    /**
     * Chinese mobile numbers: 11 digits, a 1 then 3 to 9.
     */
    private static final Pattern MOBILE_NO = Pattern.compile("^1[3-9]\\d{9}$");

    public static String getString(int resId) {
        return FApplication.getContext().getString(resId);
    }

    /**
     * The versionName of the installed app, or "" when it can't be read.
     */
    public static String getAppVersionName() {
        Context context = FApplication.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted versions part by part as numbers ("3.0.10" is after "3.0.9"; a missing part
     * counts as 0).
     *
     * @return 1 when remote is newer than local, -1 when older, 0 when the same
     */
    public static int compareVersion(String remote, String local) {
        String[] r = remote == null ? new String[0] : remote.trim().split("\\.");
        String[] l = local == null ? new String[0] : local.trim().split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            long rv = i < r.length ? versionPart(r[i]) : 0;
            long lv = i < l.length ? versionPart(l[i]) : 0;
            if (rv != lv) {
                return rv > lv ? 1 : -1;
            }
        }
        return 0;
    }

    private static long versionPart(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * The device id sent with requests: the IMEI where the app may read it, else the Android id,
     * else a random id made once and kept in the preferences.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
        } catch (Exception e) {
            // no READ_PHONE_STATE, or not allowed on this Android version
            FLog.d(TAG, "no IMEI: " + e);
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        synchronized (Utils.class) {
            String id = sp.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("device_id", id).commit();
            }
            return id;
        }
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE_NO.matcher(mobile).matches();
    }

    public static boolean isQQClientAvailable() {
        return isInstalled("com.tencent.mobileqq") || isInstalled("com.tencent.tim");
    }

    public static boolean isWeixinAvilible() {
        return isInstalled("com.tencent.mm");
    }

    public static boolean isWeiboInstalled() {
        return isInstalled("com.sina.weibo");
    }

    private static boolean isInstalled(String packageName) {
        try {
            FApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows an avatar: a local avatar name (head_girl_1 ...) as its drawable, a web address
     * through Glide, and the default head when there is none or the name is unknown.
     */
    public static void setUserAvatar(ImageView imageView, String avatar) {
        if (imageView == null) {
            return;
        }
        if (!TextUtils.isEmpty(avatar) && (avatar.startsWith("http://") || avatar.startsWith("https://"))) {
            Glide.with(imageView.getContext()).load(avatar)
                    .apply(new RequestOptions().placeholder(R.drawable.icon_page_head_default)
                            .error(R.drawable.icon_page_head_default))
                    .into(imageView);
        } else {
            imageView.setImageResource(getResourceIdByName(avatar));
        }
    }

    /**
     * The drawable id of an avatar name, or the default head's for an empty or unknown name.
     */
    public static int getResourceIdByName(String name) {
        int resId = drawableId(name);
        return resId != 0 ? resId : R.drawable.icon_page_head_default;
    }

    /**
     * The id of the app drawable of that name (R.drawable's field), or 0 when there is none.
     */
    private static int drawableId(String name) {
        if (!TextUtils.isEmpty(name)) {
            try {
                Field field = R.drawable.class.getField(name);
                return field.getInt(null);
            } catch (Exception e) {
                FLog.d(TAG, "no drawable named " + name);
            }
        }
        return 0;
    }

    /**
     * How long ago a moment (in ms) was: "刚刚", "x分钟前", a clock time, "昨天 HH:mm" or a date.
     */
    public static String showTime(long time) {
        return DateUtils.getTimeFormatText(time);
    }

    /**
     * The first group of the first match of regex in text (or the whole match when the regex has
     * no group), or "" when nothing matches.
     */
    public static String getMatcher(String regex, String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        if (!matcher.find()) {
            return "";
        }
        String found = matcher.group(matcher.groupCount() > 0 ? 1 : 0);
        return found == null ? "" : found;
    }

    public static int dip2px(int dp) {
        float density = FApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static void showSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void collapseSoftInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken()
                    : activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * The app drawable of that name as a bitmap (a drawable that is no picture is drawn at its
     * own size, or 400×400 px when it has none), or null when there is no such drawable.
     */
    public static Bitmap getRes(String drawableName) {
        Context context = FApplication.getContext();
        int resId = drawableId(drawableName);
        if (resId == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 400;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 400;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * An amount with at most two decimals and no trailing zeros: 1200.0 gives "1200", 3.456
     * gives "3.46".
     */
    public static String formatString(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * The first frame of a video file or web address, or null when it can't be read.
     */
    public static Bitmap getVideoFirstFrame(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<>());
            } else {
                retriever.setDataSource(path);
            }
            return retriever.getFrameAtTime(0);
        } catch (Exception e) {
            FLog.w(TAG, "no first frame of " + path + ": " + e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // releasing a retriever that never opened a source
            }
        }
    }

    /**
     * The bitmap as JPEG bytes, as uploaded for a cover.
     */
    public static byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * A new file path for the video the recorder compiles next, in the recordings folder (which
     * is made if missing).
     */
    public static String getRecorderPath() {
        FileUtils.createDir(Constants.cachePath);
        return new File(Constants.cachePath, "F2_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    /**
     * @return 1 when the app's process runs and has a screen open (for another app: is in front),
     * 2 when the process runs without, 0 when it doesn't run
     */
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (packageName.equals(process.processName)) {
                    boolean hasScreen = packageName.equals(context.getPackageName())
                            ? AppManager.getInstance().getForwardActivity() != null
                            : process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    return hasScreen ? 1 : 2;
                }
            }
        }
        return 0;
    }

    public static NetType getNetWorkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.TYPE_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetType.TYPE_ETHERNET;
            default:
                return NetType.NONE;
        }
    }
}
