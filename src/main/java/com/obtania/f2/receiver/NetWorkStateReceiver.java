/*
 * Tracks connectivity changes and passes them to registered NetChangeObserver instances. One
 * shared instance from getReceiverInstance is registered on the application context for
 * CONNECTIVITY_CHANGE broadcasts. Each matching broadcast reads the current type from
 * Utils.getNetWorkState, notifies observers with the previous and new types, then stores the new
 * type for getNetworkState. Unregistering also clears every observer.
 */
package com.obtania.f2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obtania.f2.observer.NetChangeObserver;
import com.obtania.f2.utils.FLog;
import com.obtania.f2.utils.Utils;

import java.util.ArrayList;

/**
 * 监听网络状态变化
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    private static final String TAG = NetWorkStateReceiver.class.getCanonicalName();

    private final String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Created lazily under the class lock, so concurrent callers get the same instance.
     */
    private static NetWorkStateReceiver mBroadcastReceiver;
    private ArrayList<NetChangeObserver> mNetChangeObservers = new ArrayList<>();
    /**
     * Reads as NONE until the first matching broadcast is handled.
     */
    private Utils.NetType mNetType = Utils.NetType.NONE;

    public static NetWorkStateReceiver getReceiverInstance() {
        synchronized (NetWorkStateReceiver.class) {
            if (mBroadcastReceiver == null) {
                mBroadcastReceiver = new NetWorkStateReceiver();
            }
        }
        return mBroadcastReceiver;
    }

    public Utils.NetType getNetworkState() {
        return mNetType;
    }

    public void registerNetworkStateReceiver(Context context) {
        FLog.d(TAG, "registerNetworkStateReceiver");
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ANDROID_NET_CHANGE_ACTION);
        // Registers the shared instance rather than this, so broadcasts reach the singleton's
        // observer list.
        context.getApplicationContext().registerReceiver(getReceiverInstance(), mFilter);
    }

    public void unRegisterNetworkStateReceiver(Context pContext) {
        try {
            // unregisterReceiver throws when the receiver is not registered; that exception is
            // swallowed here.
            pContext.getApplicationContext().unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {

        }
        // Observers are cleared even when unregistering threw.
        mNetChangeObservers.clear();
    }

    public void addObserver(NetChangeObserver pObserver) {
        // contains uses equals, so an equal observer is added only once.
        if (!mNetChangeObservers.contains(pObserver)) {
            mNetChangeObservers.add(pObserver);
        }
    }

    public void removeRegisterObserver(NetChangeObserver pObserver) {
        mNetChangeObservers.remove(pObserver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase(ANDROID_NET_CHANGE_ACTION)) {
            FLog.d(TAG, "mNetChangeObservers: " + mNetChangeObservers.size());
            Utils.NetType netType = Utils.getNetWorkState(context);
            // Observers are notified before mNetType is updated, so onNetConnected receives the
            // old type first and the new type second.
            notifyObserver(netType);
            mNetType = netType;
        }

    }

    private void notifyObserver(Utils.NetType pNetType) {
        if (!mNetChangeObservers.isEmpty()) {
            // The size is read once before the loop.
            int size = mNetChangeObservers.size();
            NetChangeObserver observer;
            for (int i = 0; i < size; i++) {
                observer = mNetChangeObservers.get(i);
                if (observer != null) {
                    // Any type other than NONE counts as connected; NONE calls onNetDisConnect
                    // instead.
                    if (pNetType != Utils.NetType.NONE) {
                        observer.onNetConnected(mNetType, pNetType);
                    } else {
                        observer.onNetDisConnect();
                    }
                }
            }
        }
    }
}
