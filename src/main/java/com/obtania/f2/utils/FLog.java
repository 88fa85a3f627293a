/*
 * Logging facade over android.util.Log: every call logs under the single TAG, with the caller's
 * tag, or an author object's simple class name, written into the text as "tag: message" and
 * arguments applied with String.format in Locale.US. isLoggable returns false, so the d, i, v, w
 * and e methods write nothing, while the wtf methods skip that check. FHttpLogger passes OkHttp
 * logging interceptor lines to d under an F2- prefixed tag.
 */
package com.obtania.f2.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressLint("LogTagMismatch")
public class FLog {
    private static String TAG = "F2Android";

    private FLog() {
        // Prevent instances of this class.
    }

    /**
     * The Object constructor takes the tag object's simple class name, so an instance of a class
     * named Foo gives the tag F2-Foo.
     */
    public static class FHttpLogger implements HttpLoggingInterceptor.Logger {
        private static final String PREFIX = "F2-";

        private String mTag;

        public FHttpLogger(Object tag) {
            this(getPrefixFromObject(tag));
        }

        public FHttpLogger(String tag) {
            mTag = PREFIX + tag;
        }

        @Override
        public void log(String message) {
            FLog.d(mTag, message);
        }
    }

    public static void d(String tag, String message, Object... args) {
        if (isLoggable()) {
            Log.d(TAG, buildMessage(tag, message, args));
        }
    }

    public static void d(Object author, String message, Object... args) {
        if (isLoggable()) {
            Log.d(TAG, buildMessage(getPrefixFromObject(author), message, args));
        }
    }

    public static void i(String tag, String message, Object... args) {
        if (isLoggable()) {
            Log.i(TAG, buildMessage(tag, message, args));
        }
    }

    public static void i(Object author, String message, Object... args) {
        if (isLoggable()) {
            Log.i(TAG, buildMessage(getPrefixFromObject(author), message, args));
        }
    }

    public static void v(String tag, String message, Object... args) {
        if (isLoggable()) {
            Log.v(TAG, buildMessage(tag, message, args));
        }
    }

    public static void v(Object author, String message, Object... args) {
        if (isLoggable()) {
            Log.v(TAG, buildMessage(getPrefixFromObject(author), message, args));
        }
    }

    public static void w(String tag, String message, Object... args) {
        if (isLoggable()) {
            Log.w(TAG, buildMessage(tag, message, args));
        }
    }

    public static void w(Object author, String message, Object... args) {
        if (isLoggable()) {
            Log.w(TAG, buildMessage(getPrefixFromObject(author), message, args));
        }
    }

    public static void e(String tag, String message, Object... args) {
        if (isLoggable()) {
            Log.e(TAG, buildMessage(tag, message, args));
        }
    }

    /**
     * Besides attaching throwable to the entry, this also prints its stack trace to standard
     * error, only when logging is enabled.
     */
    public static void e(String tag, Throwable throwable, String message, Object... args) {
        if (isLoggable()) {
            Log.e(TAG, buildMessage(tag, message, args), throwable);
            throwable.printStackTrace();
        }
    }

    public static void e(Object author, Throwable throwable, String message, Object... args) {
        if (isLoggable()) {
            Log.e(TAG, buildMessage(getPrefixFromObject(author), message, args), throwable);
            throwable.printStackTrace();
        }
    }

    public static void wtf(String tag, Throwable throwable, String message, Object... args) {
        Log.wtf(TAG, buildMessage(tag, message, args), throwable);
    }

    public static void wtf(Object author, Throwable throwable, String message, Object... args) {
        Log.wtf(TAG, buildMessage(getPrefixFromObject(author), message, args), throwable);
    }

    /**
     * With no throwable given, an IllegalStateException carrying the message is created so Log.wtf
     * still records a stack trace of this call.
     */
    public static void wtf(String tag, String message, Object... args) {
        final String formattedMessage = buildMessage(tag, message, args);
        Log.wtf(TAG, formattedMessage, new IllegalStateException(formattedMessage));
    }

    public static void wtf(Object author, String message, Object... args) {
        final String formattedMessage = buildMessage(getPrefixFromObject(author), message, args);
        Log.wtf(TAG, formattedMessage, new IllegalStateException(formattedMessage));
    }

    /**
     * A null author is logged as <null> instead of throwing.
     */
    private static String getPrefixFromObject(Object object) {
        return object == null ? "<null>" : object.getClass().getSimpleName();
    }

    /**
     * Formatting runs only when arguments are given, so a message with a literal percent sign and
     * no arguments passes unchanged; tag Net, "took %d ms" and 5 give "Net: took 5 ms". A format
     * mismatch is reported through e and the raw message is kept with a note appended.
     */
    private static String buildMessage(String tag, String msg, Object... args) {
        String formattedMessage = msg;
        try {
            if (args != null && args.length != 0) {
                formattedMessage = String.format(Locale.US, msg, args);
            }
        } catch (IllegalFormatException e) {
            FLog.e("Log", e, "IllegalFormatException: formatString='%s' numArgs=%d", msg,
                    args.length);
            formattedMessage = msg + " (An error occurred while formatting the message.)";
        }
        return String.format(Locale.US, "%s: %s", tag, formattedMessage);
    }

    /**
     * Hard-coded false; changing it turns on all non-wtf output.
     */
    public static boolean isLoggable() {
        return false;
    }
}
