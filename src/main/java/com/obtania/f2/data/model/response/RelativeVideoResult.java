/*
 * Holds the payload of a paged related-video response: the page size, the time of the page's last
 * record used as the cursor for the next request, an end flag and the video list. It is carried as
 * the data type of BaseResult.
 */
package com.obtania.f2.data.model.response;

import java.util.ArrayList;

/**
 * 相关video
 */
public class RelativeVideoResult extends BaseResult<RelativeVideoResult.Result> {

    /**
     * A non-static inner class, so each instance belongs to an enclosing RelativeVideoResult. The
     * list field has package access, unlike the public scalar fields, and is exposed through
     * getList and setList.
     */
    public class Result {
        /**
         * 每页数量
         */
        public int limit;

        /**
         * 本页最后一条记录的时间，用于分页查询
         */
        public long last;

        /**
         * 是否已到底.
         */
        public boolean end;

        /**
         * 视频列表
         */
        ArrayList<VideoInfo> list;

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

        public ArrayList<VideoInfo> getList() {
            return list;
        }

        public void setList(ArrayList<VideoInfo> list) {
            this.list = list;
        }

        /**
         * Prints every field, with list shown through its own toString.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "limit=" + limit +
                    ", last=" + last +
                    ", end=" + end +
                    ", list=" + list +
                    '}';
        }
    }
}
