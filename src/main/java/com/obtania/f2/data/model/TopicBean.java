/*
 * Holds one topic row from the search home answer, giving its name, image address and count
 * through getters. toString prints all three for logging.
 */
package com.obtania.f2.data.model;

/**
 * A topic of the search home page (GET /search/index, list and weekTopicList).
 */
public class TopicBean {

    public String topic;
    public String topicImageUrl;
    /**
     * Defaults to 0 when nothing sets it, since it is a primitive int.
     */
    public int ptCount;

    public String getTopic() {
        return topic;
    }

    public String getTopicImageUrl() {
        return topicImageUrl;
    }

    public int getPtCount() {
        return ptCount;
    }

    @Override
    public String toString() {
        return "TopicBean{" +
                "topic='" + topic + '\'' +
                ", topicImageUrl='" + topicImageUrl + '\'' +
                ", ptCount=" + ptCount +
                '}';
    }
}
