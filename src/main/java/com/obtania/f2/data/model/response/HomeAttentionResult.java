package com.obtania.f2.data.model.response;

import java.util.List;

/**
 * A followed user with a page of that user's videos. It is the whole answer of GET feed/attention
 * (envelope and data in one type) and an item of HomeAttention.Result.list (feed/attention_home).
 */
public class HomeAttentionResult extends BaseResult<HomeAttentionResult> {

    public long uid;
    public String nickname;
    public String userAvatar;
    public int limit;
    public long last;
    public boolean end;
    public List<VideoInfo> list;

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getLimit() {
        return limit;
    }

    public long getLast() {
        return last;
    }

    public boolean isEnd() {
        return end;
    }

    public List<VideoInfo> getList() {
        return list;
    }

    public void setList(List<VideoInfo> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "HomeAttentionResult{" +
                "code=" + c +
                ", uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", limit=" + limit +
                ", last=" + last +
                ", end=" + end +
                ", list=" + list +
                ", data=" + d +
                '}';
    }
}
