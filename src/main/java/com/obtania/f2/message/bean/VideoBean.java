/*
 * Holds one video message as plain mutable properties: an outer envelope of version and type that
 * wraps a nested MsgBean, each with a getter and setter pair. The setters let a sender fill an
 * instance before it is turned into JSON, and the getters let a receiver read one back. No field
 * is checked or derived from another.
 */
package com.obtania.f2.message.bean;

/**
 * Payload of a video chat message (type 4), sent as the JSON of a TIM custom element: the video and
 * cover keys on the file host, size, picture size, and the topic the reply came from.
 */
public class VideoBean {

    /**
     * Stays null until setVersion is called, because nothing here gives it a default.
     */
    private String version;
    /**
     * Is 0 until set, so an instance whose type was never set does not read as a video message
     * (4).
     */
    private int type;
    /**
     * Is null until setMsg is called, so callers must fill or check it before reading any video
     * field through getMsg.
     */
    private MsgBean msg;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class MsgBean {

        private String coverUrl;
        private String videoUrl;
        /**
         * Is a double, unlike the other numbers, so a fractional value is kept whole; size, width
         * and height are ints and date a long.
         */
        private double duration;
        private int size;
        private int width;
        private int height;
        private long date;
        private String tags;

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public double getDuration() {
            return duration;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }
}
