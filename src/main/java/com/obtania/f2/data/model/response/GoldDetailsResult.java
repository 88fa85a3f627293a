/*
 * Holds one list of ListBean records with last and limit beside it; ListBean is a static nested
 * bean of account, money, trade and user fields with no methods.
 */
package com.obtania.f2.data.model.response;

import java.util.List;

public class GoldDetailsResult {

    public long last;
    public int limit;
    public List<ListBean> list;

    public static class ListBean {

        public String accountId;
        public String appid;
        public String avaraturl;
        public int btype;
        public String comment;
        public long createTime;
        public double doubleMoney;
        public int id;
        public int money;
        public String nickName;
        public String opposite;
        public String tradeNum;
        public String tranNum;
        public int type;
        /**
         * Typed Object, so it takes any value that is stored, with no fixed type.
         */
        public Object uid;
    }

}
