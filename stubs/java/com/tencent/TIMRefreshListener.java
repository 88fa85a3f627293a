// Stand-in for Tencent IM's refresh listener: told when the history has been reloaded after a login.
package com.tencent;

public interface TIMRefreshListener {
    void onRefresh();
}
