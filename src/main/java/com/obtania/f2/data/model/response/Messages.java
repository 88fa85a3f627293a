/*
 * Holds one message row of a uid with signature, nickname and gender, the content text, and
 * curVideoPic and nextVideoPic strings, each with a getter and printed by toString.
 */
package com.obtania.f2.data.model.response;

public class Messages {
    /**
     * Boxed Long, so it can be null, while gender below is a primitive int that reads 0 when
     * unset.
     */
    public Long uid;
    public String signature;
    public String content;
    public String nickname;
    public int gender;
    public String curVideoPic;
    public String nextVideoPic;

    public Long getUid() {
        return uid;
    }

    public  String getSignature() {
        return signature;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGender() {
        return gender;
    }

    public String getCurVideoPic() {
        return curVideoPic;
    }

    public String getNextVideoPic() {
        return nextVideoPic;
    }


    @Override
    public String toString() {
        // Strings print inside single quotes, while uid and gender print without them.
        return "Subjects{" +
                "uid=" + uid +
                ", signature='" + signature + '\'' +
                ", content='" + content + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gender=" + gender +
                ", curVideoPic='" + curVideoPic + '\'' +
                ", nextVideoPic='" + nextVideoPic + '\'' +
                '}';
    }
}
