package com.obtania.f2.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows toasts from any thread; they are always shown on the main thread.
 */
public class ToastUtils {
    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, 0, null);
    }

    /**
     * The third value is either a duration (Toast.LENGTH_SHORT or Toast.LENGTH_LONG) or the
     * drawable of an icon shown above the text (R.drawable.icon_success, icon_failure).
     */
    public static void showToast(Context context, String msg, int durationOrIcon) {
        if (durationOrIcon == Toast.LENGTH_SHORT || durationOrIcon == Toast.LENGTH_LONG) {
            show(context, msg, durationOrIcon, 0, null);
        } else {
            show(context, msg, Toast.LENGTH_SHORT, durationOrIcon, null);
        }
    }

    /**
     * Shown in the middle of the screen, yOffset pixels below the centre.
     */
    public static void showToast(Context context, String msg, int duration, int yOffset) {
        show(context, msg, duration, 0, yOffset);
    }

    private static void show(Context context, String msg, int duration, int iconRes, Integer yOffset) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable task = () -> {
            Toast toast = Toast.makeText(app, msg, duration);
            if (iconRes != 0) {
                LinearLayout layout = new LinearLayout(app);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                ImageView icon = new ImageView(app);
                icon.setImageResource(iconRes);
                TextView text = new TextView(app);
                text.setText(msg);
                layout.addView(icon);
                layout.addView(text);
                toast.setView(layout);
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            if (yOffset != null) {
                toast.setGravity(Gravity.CENTER, 0, yOffset);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
