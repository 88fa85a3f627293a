package com.obtania.f2.message.bean;

/**
 * Payload of a helper (10000) topic card, type 5: an image key on the file host and ext, a JSON
 * text that names the topic ({"topic": …}).
 */
public class FeedTopicBean {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {

        private String imageUrl;
        private String ext;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getExt() {
            return ext;
        }
    }
}
