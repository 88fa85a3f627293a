/*
 * Has getters only. Each numbered title pairs with the content of the same number, which gives the
 * two lines in order: title1 and content1, then title2 and content2.
 */
package com.obtania.f2.message.bean;

/**
 * Payload of a helper (10000) notification card, types 2 and 3: two titled lines.
 */
public class YangNotificationBean {

    /**
     * Is null until filled, so getMsg can return null.
     */
    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {

        private String title1;
        private String content1;
        private String title2;
        private String content2;

        public String getTitle1() {
            return title1;
        }

        public String getContent1() {
            return content1;
        }

        public String getTitle2() {
            return title2;
        }

        public String getContent2() {
            return content2;
        }
    }
}
