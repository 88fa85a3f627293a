/*
 * Holds one user row from the search answer, with identity, display fields and follow state, read
 * only through getters.
 */
package com.obtania.f2.data.model.response;

/**
 * A user found by GET /search/user, with the caller's follow state (0 none, 1 following, 2 mutual).
 */
public class UserBean {

    public long uid;
    public String name;
    public String avatar;
    public int onionNo;
    public String signature;
    /**
     * A primitive int, so a missing value reads 0, the not-following state.
     */
    public int followStatus;

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getOnionNo() {
        return onionNo;
    }

    public String getSignature() {
        return signature;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    @Override
    public String toString() {
        // Leaves avatar and signature out of the printed form.
        return "UserBean{" +
                "uid=" + uid +
                ", name='" + name + '\'' +
                ", onionNo=" + onionNo +
                ", followStatus=" + followStatus +
                '}';
    }
}
