/*
 * Wraps one UserConfigBean of plain config values. userConfig stays null until assigned, so
 * getUserConfig can return null.
 */
package com.obtania.f2.data.model;

public class UserConfigResult {

    public UserConfigBean getUserConfig() {
        return userConfig;
    }

    public UserConfigBean userConfig;

    public static class UserConfigBean {

        public int id;
        public int uid;
        public int cfg1;
        public int cfg2;
        public int cfg3;
        public int cfg4;
        public long createTime;
        public long updateTime;
        public String appid;
        /**
         * Plain int flag with no range check.
         */
        public int isNeedCheck;
        //不要显示详情
        public int notShowDetails;
    }

}
