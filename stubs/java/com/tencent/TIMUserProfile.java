// Stand-in for Tencent IM's user profile: identifier, nickname and avatar as the relay's im/profiles returns them.
package com.tencent;

public class TIMUserProfile {
    private String identifier;
    private String nickName;
    private String faceUrl;

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
