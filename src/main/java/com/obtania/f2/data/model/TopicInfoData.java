package com.obtania.f2.data.model;

/**
 * A topic offered when publishing (GET config/global, topics). check is the local selection, not
 * part of the answer.
 */
public class TopicInfoData {

    public String topic;
    public String topicImageUrl;
    private transient boolean check;

    public String getTopic() {
        return topic;
    }

    public String getTopicImageUrl() {
        return topicImageUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "TopicInfoData{" +
                "topic='" + topic + '\'' +
                ", topicImageUrl='" + topicImageUrl + '\'' +
                ", check=" + check +
                '}';
    }
}
