package com.obtania.f2.data.model.response;

/**
 * A row of the contacts lists (GET fans/index): a user that is a mutual, followed or fan.
 */
public class FollowInfoItem {

    public long uid;
    public String nickname;
    public String userAvatar;
    public String userSignature;
    public int followStatus;

    public String getNickname() {
        return nickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserSignature() {
        return userSignature;
    }

    @Override
    public String toString() {
        return "FollowInfoItem{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", followStatus=" + followStatus +
                '}';
    }
}
