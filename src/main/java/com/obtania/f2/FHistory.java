package com.obtania.f2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The avatar last chosen for video calls (its type and index), kept in the preferences so that
 * the call screen opens with it again.
 */
public class FHistory {
    private static final String PREFS_NAME = "f_history";
    private static final String KEY_AVATAR_TYPE = "avatar_type";
    private static final String KEY_AVATAR_INDEX = "avatar_index";

    private static volatile FHistory instance;
    private final SharedPreferences mPrefs;

    private FHistory(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static FHistory getInstance(Context context) {
        if (instance == null) {
            synchronized (FHistory.class) {
                if (instance == null) {
                    instance = new FHistory(context);
                }
            }
        }
        return instance;
    }

    public void setAvatarType(int avatarType) {
        mPrefs.edit().putInt(KEY_AVATAR_TYPE, avatarType).apply();
    }

    public void setAvatarIndex(int avatarIndex) {
        mPrefs.edit().putInt(KEY_AVATAR_INDEX, avatarIndex).apply();
    }

    /**
     * The chosen avatar's index, 0 (the first) until one is chosen.
     */
    public int getmAvatarIndex() {
        return mPrefs.getInt(KEY_AVATAR_INDEX, 0);
    }
}
