/*
 * Wraps a user search answer in BaseResult. The inner Result carries the page of UserBean rows and
 * the paging fields, with end marking the final page.
 */
package com.obtania.f2.data.model.response;

import java.util.List;

/**
 * GET /search/user: a page of users whose name matches; last is the page number answered.
 */
public class SearchResult extends BaseResult<SearchResult.Result> {

    public class Result {
        public int limit;
        /**
         * Kept as an int page number, while BlackListBean's last is a long.
         */
        public int last;
        public boolean end;
        public List<UserBean> list;

        public int getLast() {
            return last;
        }

        public boolean isEnd() {
            return end;
        }

        public List<UserBean> getList() {
            return list;
        }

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
