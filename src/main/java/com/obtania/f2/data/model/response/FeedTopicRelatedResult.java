/*
 * Fixes the BaseResult payload to a Result that joins topic details (title, type, image and share
 * URLs, ptCount) with a list of VideoInfo items and the limit, last and end values that come with
 * it. Result is a mutable bean: every field is public and also has a getter and a setter, so
 * callers may read or write either way. toString builds its text with a StringBuffer and prints
 * the list through the list's own toString.
 */
package com.obtania.f2.data.model.response;

import java.util.List;

public class FeedTopicRelatedResult extends BaseResult<FeedTopicRelatedResult.Result> {

    public class Result {

        /**
         * title : string
         * type : 0
         * topicImageUrl : string
         * activeImageUrl : string
         * shareUrl : string
         * ptCount : string
         * limit : 0
         * last : 0
         * end : true
         * list : 视频列表
         */

        public String title;
        public int type;
        public String topicImageUrl;
        public String activeImageUrl;
        public String shareUrl;
        /**
         * A String rather than a number, so a caller that needs a count has to parse it.
         */
        public String ptCount;
        public int limit;
        /**
         * A long, unlike the int limit, so values beyond the int range fit; reads 0 when unset.
         */
        public long last;
        /**
         * Primitive boolean, so an unset end reads false.
         */
        public boolean end;
        /**
         * Null when never set; getList returns this same reference, so changes made through it
         * show here.
         */
        public List<VideoInfo> list;
        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getTopicImageUrl() {
            return topicImageUrl;
        }


        public String getActiveImageUrl() {
            return activeImageUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getLimit() {
            return limit;
        }

        public long getLast() {
            return last;
        }

        public boolean isEnd() {
            return end;
        }

        public List<VideoInfo> getList() {
            return list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTopicImageUrl(String topicImageUrl) {
            this.topicImageUrl = topicImageUrl;
        }

        public void setActiveImageUrl(String activeImageUrl) {
            this.activeImageUrl = activeImageUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getPtCount() {
            return ptCount;
        }

        public void setPtCount(String ptCount) {
            this.ptCount = ptCount;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setLast(long last) {
            this.last = last;
        }

        public void setEnd(boolean end) {
            this.end = end;
        }

        public void setList(List<VideoInfo> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            // Appends in field order; limit, last and end print without quotes, and the strings
            // print inside single quotes.
            final StringBuffer sb = new StringBuffer("Result{");
            sb.append("title='").append(title).append('\'');
            sb.append(", type=").append(type);
            sb.append(", topicImageUrl='").append(topicImageUrl).append('\'');
            sb.append(", activeImageUrl='").append(activeImageUrl).append('\'');
            sb.append(", shareUrl='").append(shareUrl).append('\'');
            sb.append(", limit=").append(limit);
            sb.append(", last=").append(last);
            sb.append(", end=").append(end);
            sb.append(", list=").append(list);
            sb.append('}');
            return sb.toString();
        }
    }
}
