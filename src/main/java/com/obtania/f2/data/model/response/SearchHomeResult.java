/*
 * Holds a search page payload that is carried as the data of BaseResult. It has a paged topic list
 * described by limit, last and end, plus a second topic list, weekTopicList, sent in the same
 * response.
 */
package com.obtania.f2.data.model.response;

import com.obtania.f2.data.model.TopicBean;

import java.util.ArrayList;

/**
 * 搜索  + 推荐话题
 */
public class SearchHomeResult extends BaseResult<SearchHomeResult.Result> {

    /**
     * Fields are public and each also has a getter and setter, so callers may use either. Unlike
     * the sibling result types, no toString is defined.
     */
    public class Result {
        public int limit;
        public long last;
        public boolean end;
        public ArrayList<TopicBean> list;
        public ArrayList<TopicBean> weekTopicList;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public long getLast() {
            return last;
        }

        public void setLast(long last) {
            this.last = last;
        }

        public boolean isEnd() {
            return end;
        }

        public void setEnd(boolean end) {
            this.end = end;
        }

        public ArrayList<TopicBean> getList() {
            return list;
        }

        public void setList(ArrayList<TopicBean> list) {
            this.list = list;
        }

        public ArrayList<TopicBean> getWeekTopicList() {
            return weekTopicList;
        }

        public void setWeekTopicList(ArrayList<TopicBean> weekTopicList) {
            this.weekTopicList = weekTopicList;
        }
    }
}
