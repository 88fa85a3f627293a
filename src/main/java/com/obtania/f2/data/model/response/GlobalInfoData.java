/*
 * Fixes the BaseResult payload to a Result of global settings, made of two share-title strings, a
 * list of TopicInfoData and a staticHost string, where each field is public and also has a getter
 * and a setter, and toString prints all four inside single quotes.
 */
package com.obtania.f2.data.model.response;

import com.obtania.f2.data.model.TopicInfoData;

import java.util.List;

public class GlobalInfoData extends BaseResult<GlobalInfoData.Result> {

    public class Result {

        /**
         * videoShareTitle : string
         * defaultVideoShareTitle : string
         * topics : array
         * staticHost : string
         */

        public String videoShareTitle;
        /**
         * Kept apart from videoShareTitle; nothing here picks between the two, so the caller
         * decides which one to show.
         */
        public String defaultVideoShareTitle;
        /**
         * Null when never set; getTopics hands back this same list, so edits to it show here.
         */
        public List<TopicInfoData> topics;
        public String staticHost;

        public String getVideoShareTitle() {
            return videoShareTitle;
        }

        public void setVideoShareTitle(String videoShareTitle) {
            this.videoShareTitle = videoShareTitle;
        }

        public String getDefaultVideoShareTitle() {
            return defaultVideoShareTitle;
        }

        public void setDefaultVideoShareTitle(String defaultVideoShareTitle) {
            this.defaultVideoShareTitle = defaultVideoShareTitle;
        }

        public List<TopicInfoData> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicInfoData> topics) {
            this.topics = topics;
        }

        public String getStaticHost() {
            return staticHost;
        }

        public void setStaticHost(String staticHost) {
            this.staticHost = staticHost;
        }

        @Override
        public String toString() {
            // topics goes through the list's own toString, so each TopicInfoData prints in turn
            // between the quotes.
            return "GlobalInfoData{" +
                    "videoShareTitle='" + videoShareTitle + '\'' +
                    ", defaultVideoShareTitle='" + defaultVideoShareTitle + '\'' +
                    ", topics='" + topics + '\'' +
                    ", staticHost='" + staticHost + '\'' +
                    '}';
        }
    }



}
