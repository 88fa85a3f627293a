// Stand-in for Tencent IM's user status listener: told when the relay no longer accepts the login (signed in elsewhere).
package com.tencent;

public interface TIMUserStatusListener {
    void onForceOffline();
}
