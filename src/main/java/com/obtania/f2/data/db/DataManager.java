package com.obtania.f2.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obtania.f2.utils.FLog;

/**
 * The local history of the avatars the user has generated: one row per avatar, with its photos,
 * bundles and hair choices.
 */
public class DataManager {
    private static final String TAG = "DataManager";
    private static final String DB_NAME = "avatar_history.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_HISTORY = "history";

    private final DbHelper mHelper;

    public DataManager(Context context) {
        mHelper = new DbHelper(context.getApplicationContext());
    }

    public void insertHistory(Long uid, String featurePhotoPath, String originPhotoThumbNailUri, String bundleFile,
                              String qBundleFile, String noBodyBundleFile, String date, String gender,
                              String hairIds, String arHairs, String avatarDirPath, String originPhotoFileName) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("feature_photo_path", featurePhotoPath);
        values.put("origin_photo_thumbnail_uri", originPhotoThumbNailUri);
        values.put("bundle_file", bundleFile);
        values.put("q_bundle_file", qBundleFile);
        values.put("no_body_bundle_file", noBodyBundleFile);
        values.put("date", date);
        values.put("gender", gender);
        values.put("hair_ids", hairIds);
        values.put("ar_hairs", arHairs);
        values.put("avatar_dir_path", avatarDirPath);
        values.put("origin_photo_file_name", originPhotoFileName);
        long rowId = mHelper.getWritableDatabase().insert(TABLE_HISTORY, null, values);
        // Closed at once: an open database left to the garbage collector counts as leaked.
        mHelper.close();
        FLog.d(TAG, "insertHistory uid=" + uid + " row=" + rowId);
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_HISTORY + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "uid INTEGER, "
                    + "feature_photo_path TEXT, "
                    + "origin_photo_thumbnail_uri TEXT, "
                    + "bundle_file TEXT, "
                    + "q_bundle_file TEXT, "
                    + "no_body_bundle_file TEXT, "
                    + "date TEXT, "
                    + "gender TEXT, "
                    + "hair_ids TEXT, "
                    + "ar_hairs TEXT, "
                    + "avatar_dir_path TEXT, "
                    + "origin_photo_file_name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // only version 1 exists so far
        }
    }
}
