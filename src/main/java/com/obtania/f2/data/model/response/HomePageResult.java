/*
 * Holds avatar, name, gender, signature and onionNo, a followStatus, limit, last, end and total
 * values, and a VideoInfo list; only total and list have getters, and the rest are read as public
 * fields.
 */
package com.obtania.f2.data.model.response;

import java.util.List;

public class HomePageResult {

    public String avatar;
    public int gender;
    public String name;
    public int onionNo;
    public String signature;
    public int total;
    public int limit;
    public long last;
    public boolean end;
    public int followStatus;


    public List<VideoInfo> list;

    public int getTotal() {
        return total;
    }

    public List<VideoInfo> getList() {
        return list;
    }
}
