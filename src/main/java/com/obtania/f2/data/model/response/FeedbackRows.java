/*
 * Holds one feedback row of content text, a long createTime and an int role, each with a getter
 * and printed by toString.
 */
package com.obtania.f2.data.model.response;

public class FeedbackRows {

    /**
     * content : string
     * createTime : 0
     * role : 0
     */

    public String content;
    /**
     * Primitive long, so a missing createTime reads 0.
     */
    public long createTime;
    public int role;


    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getRole() {
        return role;
    }

    @Override
    public String toString() {
        return "FeedbackRows{" +
                "content='" + content + '\'' +
                ", createTime=" + createTime +
                ", role=" + role +
                '}';
    }
}
