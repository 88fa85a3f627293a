package com.obtania.f2.message.bean;

/**
 * Payload of a helper (10000) activity card, type 1: title, text, an image key on the file host and
 * the page it opens.
 */
public class ActiveBean {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {

        private String title;
        private String content;
        private String imageUrl;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
