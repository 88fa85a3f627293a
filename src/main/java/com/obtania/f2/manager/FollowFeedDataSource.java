/*
 * Keeps the followed-user feed in memory as one shared list of rows, one HomeAttentionResult per
 * followed user, each holding that user's videos. setUserDataList replaces the rows and resets the
 * per-row scroll maps, and appendUserDataList adds rows for paging. The two feed methods find a
 * row by uid and replace or extend its video list together with its paging fields. Each feed
 * update is pushed synchronously to every registered IUserFeedDataChanged listener with the row
 * index, the updated list and the count of videos that were there before. Listeners are held
 * weakly, so one that is dropped elsewhere stops getting calls.
 */
package com.obtania.f2.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obtania.f2.FApplication;
import com.obtania.f2.data.model.response.HomeAttention;
import com.obtania.f2.data.model.response.HomeAttentionResult;
import com.obtania.f2.data.model.response.VideoInfo;
import com.obtania.f2.utils.FLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 用户的数据
 * 关注用户及其视频数据的内存缓存（单例）。
 */
public class FollowFeedDataSource {

    public final String TAG = getClass().getSimpleName();
    private static FollowFeedDataSource instance;
    private Context mContext;
    private Handler mHandler;

    /**
     * Scroll position of each row, keyed by its index in mDataList; setUserDataList sets it to 0
     * for every row.
     */
    public HashMap<Integer, Integer> mScrollPositionMap = new HashMap<>();

    /**
     * Holds each row's scroll offset alongside mScrollPositionMap and is reset to 0 the same way.
     */
    public HashMap<Integer, Integer> mScrollOffsetMap = new HashMap<>();
    private ArrayList<HomeAttentionResult> mDataList = new ArrayList<>();
    /**
     * Weak keys let listeners that are no longer referenced elsewhere drop out without
     * unregistering; the stored value is always 0.
     */
    private Map<IUserFeedDataChanged, Integer > mCallbacks = new WeakHashMap<>();

    public FollowFeedDataSource() {
        init();
    }

    public static FollowFeedDataSource getInstance() {
        if (instance == null) {
            synchronized (FollowFeedDataSource.class) {
                if (instance == null) {
                    instance = new FollowFeedDataSource();
                }
            }
        }
        return instance;
    }

    public void init() {
        mContext = FApplication.getContext();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void destroy() {
        FLog.d(TAG, "in destroy");

        //将单例对象制空
        instance = null;
    }

    public ArrayList<HomeAttentionResult> getDataList() {
        return mDataList;
    }

    /**
     * Replaces every row. A null or empty result returns early, leaving the old rows and scroll
     * state untouched.
     */
    public void setUserDataList(HomeAttention.Result result) {
        if (result == null) {
            return;
        }
        List<HomeAttentionResult> list = result.getList();
        if (list == null || list.size() <= 0) {
            return;
        }
        mDataList.clear();
        mScrollPositionMap.clear();
        mScrollOffsetMap.clear();
        for (int i = 0; i < list.size(); i++) {
            mDataList.add(list.get(i));
            mScrollPositionMap.put(i, 0);
            mScrollOffsetMap.put(i, 0);
        }
    }

    /**
     * Adds rows after the existing ones without touching the scroll maps, so the appended indexes
     * have no map entries until the next setUserDataList.
     */
    public void appendUserDataList(HomeAttention.Result result) {
        if (result == null) {
            return;
        }
        List<HomeAttentionResult> list = result.getList();
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int j = 0; j < list.size(); j++) {
            mDataList.add(list.get(j));
        }

    }

    /**
     * The row is found by the uid of the first video, and only the first matching row is updated.
     * If none matches, nothing changes and no listener is called. A previousSize of 0 tells
     * listeners the whole list was replaced.
     */
    public void setUserFeedDataList(HomeAttentionResult result) {
        if (result == null) {
            return;
        }
        List<VideoInfo> list = result.getList();
        if (list == null || list.size() <= 0) {
            return;
        }
        long uid = list.get(0).getUid();
        for (int i = 0; i < mDataList.size(); i++) {//全部拿出来进行对比
            if (uid == mDataList.get(i).getUid()) {
                mDataList.get(i).setList(result.getList());
                mDataList.get(i).end = result.end;
                mDataList.get(i).last = result.last;
                mDataList.get(i).limit = result.limit;
                notifyUserFeedDataChanged(i,result,mDataList.get(i).getList(),0);
                break;
            }
        }
    }

    public void appendUserFeedDataList(HomeAttentionResult result) {
        if (result == null) {
            return;
        }
        List<VideoInfo> list = result.getList();
        if (list == null || list.size() <= 0) {
            return;
        }
        long uid = list.get(0).getUid();
        for (int i = 0; i < mDataList.size(); i++) {
            if (uid == mDataList.get(i).getUid()) {
                // An existing list is extended in place. Example: 20 stored plus 10 new gives
                // previousSize 20 and a list of 30, so listeners can treat positions 20 to 29 as
                // new.
                List<VideoInfo> videoInfos = mDataList.get(i).getList();
                if (videoInfos == null) {
                    videoInfos = new ArrayList<>();
                }
                int previousSize = videoInfos.size();
                videoInfos.addAll(result.getList());
                mDataList.get(i).setList(videoInfos);
                mDataList.get(i).end = result.end;
                mDataList.get(i).last = result.last;
                mDataList.get(i).limit = result.limit;
                notifyUserFeedDataChanged(i,result,mDataList.get(i).getList(),previousSize);
                break;
            }
        }
    }

    /**
     * 回调
     */
    public synchronized void registerCallback(IUserFeedDataChanged iDataChangedListener) {
        mCallbacks.put(iDataChangedListener, 0);
    }

    public synchronized void unRegisterCallBack(IUserFeedDataChanged iUserFeedDataChanged) {
        if (null != iUserFeedDataChanged && null != mCallbacks) {
            mCallbacks.remove(iUserFeedDataChanged);
        }
    }

    /**
     *
     * @param position 在哪啥进行更新
     * @param result   返回 result
     */
    private synchronized void notifyUserFeedDataChanged(int position, HomeAttentionResult result,List<VideoInfo> videoInfos,int previousSize) {
        // Iterating over a copy keeps a listener that registers or unregisters during its callback
        // from changing the map while it is walked.
        HashSet<IUserFeedDataChanged> copy = new HashSet<>(mCallbacks.keySet());
        for (IUserFeedDataChanged iUserDataChanged : copy) {
            iUserDataChanged.onUserFeedDataChanged(position,result,videoInfos,previousSize);
        }
    }

    public interface IUserFeedDataChanged {
        /**
         * 更新
         *
         * @param position
         * @param result
         */
        void onUserFeedDataChanged(int position, HomeAttentionResult result,List<VideoInfo> videoInfos,int previousSize);
    }

}
