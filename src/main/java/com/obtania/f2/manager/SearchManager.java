/*
 * Keeps the search history as a JSON list of strings in the shared ACache, newest first and at
 * most MAX_SIZE entries. saveHistory, removeHistory and clearHistory each read or change the
 * stored list, write it back and then pass the resulting list to every registered listener.
 * getHistoryDataList parses the stored text and returns an empty list when nothing is stored.
 * Listeners are kept in a WeakHashMap, so ones not referenced elsewhere drop out on their own.
 * Every access goes through DataInitHelper.getInstance, so the first call here creates that helper
 * if it does not exist yet.
 */
package com.obtania.f2.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.obtania.f2.utils.Constants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 搜索历史
 */

public class SearchManager {
    private static SearchManager mInstance = null;
    /**
     * Upper bound on stored entries; saveHistory drops the last one before adding when the list is
     * full.
     */
    private static final int MAX_SIZE = 10;
    private WeakHashMap<OnHistoryDataChangeListener, Integer> mCallbacks = new WeakHashMap<>();
    private Gson gson = new GsonBuilder().create();

    private SearchManager() {
    }

    public static SearchManager getInstance() {
        if (mInstance == null) {
            synchronized (SearchManager.class) {
                if (mInstance == null) {
                    mInstance = new SearchManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * @param key
     * @return 保存数据
     */
    public boolean saveHistory(String key) {
        // Returns false for an empty key or a failed write. Example: with 10 stored and a new key,
        // index 9 is removed and the key goes to index 0, keeping 10 entries; a key already
        // present is only moved to the front.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        List<String> historyDataList = getHistoryDataList();
        // Gson returns null when the stored text is the JSON literal null, so this guard covers
        // that case.
        if (historyDataList == null) {
            historyDataList = new ArrayList<>();
        }
        if (historyDataList.contains(key)) {
            //把和之前相同的记录删除 并将新的记录放在首位
            historyDataList.remove(key);
            historyDataList.add(0, key);
        } else if (historyDataList.size() >= MAX_SIZE) {
            //删除末位数据 将新加的记录置首位
            historyDataList.remove(MAX_SIZE - 1);
            historyDataList.add(0, key);
        } else {
            //不足十条 则直接置顶即可
            historyDataList.add(0, key);
        }
        try {
            DataInitHelper.getInstance().getACache().put(Constants.KEY_SEARCHA_HISTORY, gson.toJson(historyDataList));
            notifyDataChange(historyDataList);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * 清空所有历史
     */
    public void clearHistory() {
        // Deletes the stored entry; listeners then receive a new empty list.
        DataInitHelper.getInstance().getACache().remove(Constants.KEY_SEARCHA_HISTORY);
        notifyDataChange(new ArrayList<String>());
    }

    /**
     * 根据选择结果 删除相对应的单条历史记录
     *
     * @param key
     */
    public void removeHistory(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The list is written back and listeners are called even when the key was not present.
        List<String> historyDataList = getHistoryDataList();
        if (historyDataList == null) {
            historyDataList = new ArrayList<>();
        }
        if (historyDataList.contains(key)) {
            historyDataList.remove(key);
        }
        try {
            DataInitHelper.getInstance().getACache().put(Constants.KEY_SEARCHA_HISTORY, gson.toJson(historyDataList));
            notifyDataChange(historyDataList);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 获取所有历史记录
     *
     * @return
     */
    public List<String> getHistoryDataList() {
        List<String> historyDataList = new ArrayList<String>();
        // DataInitHelper.getInstance creates the helper if needed, which runs its full init before
        // the cache is read.
        String script = DataInitHelper.getInstance().getACache().getAsString(Constants.KEY_SEARCHA_HISTORY);
        if (!TextUtils.isEmpty(script)) {
            historyDataList = gson.fromJson(script, new TypeToken<List<String>>() {
            }.getType());
        }
        return historyDataList;
    }

    public void registerDataListener(OnHistoryDataChangeListener listener) {
        if (listener == null) {
            return;
        }
        mCallbacks.put(listener, 0);
    }

    public void unRegisterDataListener(OnHistoryDataChangeListener listener) {
        if (listener != null) {
            mCallbacks.remove(listener);
        }
    }

    private void notifyDataChange(List<String> stringList) {
        // Copying the key set lets a listener unregister during its callback; every listener gets
        // the same list instance that was just saved.
        HashSet<OnHistoryDataChangeListener> keySet = new HashSet<>(mCallbacks.keySet());
        if (keySet != null && keySet.size() > 0) {
            Iterator<OnHistoryDataChangeListener> it = keySet.iterator();
            OnHistoryDataChangeListener listener;
            while (it.hasNext()) {
                listener = it.next();
                listener.onHistoryDataChange(stringList);
            }
        }

    }

    public interface OnHistoryDataChangeListener {
        void onHistoryDataChange(List<String> historyDataList);
    }
}
