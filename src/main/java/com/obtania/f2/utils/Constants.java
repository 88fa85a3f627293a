package com.obtania.f2.utils;

import android.os.Environment;

import com.obtania.f2.api.ApiUtils;

import java.io.File;

/**
 * Texts, keys, paths and settings shared by the app.
 */
public class Constants {

    /* 加载框文字 */
    public static final String LOADING_STR = "加载中...";
    public static final String LOADING_STR_S = "加载成功";
    public static final String LOADING_STR_F = "加载失败";
    public static final String PUBLISH_STR = "最长可拍摄30秒";

    /* 分享 */
    public static final String SHARE_DEFAULT_STR = "洋葱小视频，发现更多有趣的人";
    public static final String SHARE_FRIDEN_DEFAULT_STR = "我在洋葱等你，快来一起玩吧";
    /**
     * The picture of a share card that brings no picture of its own.
     */
    public static final String SHARE_URL_IMAGE = ApiUtils.fileHost("http://resources.example/") + "share_logo.png";

    /* SharedPreferences: set by a push receiver, so that MainActivity opens the message tab */
    public static final String IS_PULL_APP = "IS_PULL_APP";

    /* intent extras of the publish flow: the topic (String) and the feed type (int) */
    public static final String FEED_TOPIC = "FEED_TOPIC";
    public static final String FEED_TYPE = "FEED_TYPE";

    /* ACache keys: a followed user's video marked read (+ video id), the search history */
    public static final String ISREAD_HEAD = "ISREAD_";
    public static final String KEY_SEARCHA_HISTORY = "KEY_SEARCH_HISTORY";

    /* 路径 */
    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "F2" + File.separator;
    /**
     * Recordings in progress; the preview screen deletes the folder when it closes.
     */
    public static final String cachePath = ROOT_PATH + "cache" + File.separator;
    /**
     * The video the recorder compiled last, which preview and publish use. Set per recording.
     */
    public static String topicPath = cachePath + "topic.mp4";
    /**
     * Where a published video is saved for the gallery.
     */
    public static final String recordNewPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .getAbsolutePath() + File.separator + "F2" + File.separator;
    /**
     * Where videos downloaded from the feed are saved.
     */
    public static final String cameraPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .getAbsolutePath() + File.separator + "Camera" + File.separator;

    /* 小米推送: the app's own id and key are filled in at release */
    public static final String MIPUSH_APPID = "YOUR_MIPUSH_APPID";
    public static final String MIPUSH_APPKEY = "YOUR_MIPUSH_APPKEY";
}
