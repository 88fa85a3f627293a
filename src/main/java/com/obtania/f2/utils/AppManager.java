package com.obtania.f2.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of live activities: each BaseActivity adds itself in onCreate and removes itself in
 * onDestroy.
 */
public class AppManager {
    private static volatile AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The most recently created activity still alive, or null when there is none.
     */
    public synchronized Activity getForwardActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
