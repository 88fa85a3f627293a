// Stand-in for Umeng's analytics agent (the served jars fail the JVM's bytecode verifier): keeps the page and event hits in memory and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    private static final List<String> hits = Collections.synchronizedList(new ArrayList<>());

    public static void onResume(Context context) {
        hits.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        hits.add("pause:" + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        hits.add("event:" + eventId);
    }

    /** The hits recorded so far, oldest first. */
    public static List<String> getHits() {
        return new ArrayList<>(hits);
    }
}
