// Stand-in for Tencent IM's friendship manager: reads user profiles (nickname, avatar) from the relay's im/profiles.
package com.tencent;

import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> callback) {
        TIMManager.getInstance().getUsersProfile(identifiers, callback);
    }
}
