/*
 * Callbacks for network loss and reconnection; reconnection receives new and previous network
 * types.
 */
package com.obtania.f2.observer;

import com.obtania.f2.utils.Utils;

public interface NetChangeObserver {

    void onNetDisConnect();

    void onNetConnected(Utils.NetType netType,Utils.NetType lastNetType);
    //网络变化回调函数,可以将netType传递给调用者
}
