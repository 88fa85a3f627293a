/*
 * Fixes the BaseResult payload to a Result that holds a list of HomeAttentionResult items with the
 * limit, last and end values that come with it; each field is public and has a getter and a
 * setter, and toString uses a StringBuffer to print all four.
 */
package com.obtania.f2.data.model.response;

import java.util.List;

public class HomeAttention extends BaseResult<HomeAttention.Result>{
    public class Result{

        public int limit;
        public long last;
        public boolean end;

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

        public List<HomeAttentionResult> getList() {
            return list;
        }

        public void setList(List<HomeAttentionResult> list) {
            this.list = list;
        }

        /**
         * Declared below its accessors, which Java allows; null until set, and getList returns
         * this same reference.
         */
        public List<HomeAttentionResult> list;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("Result{");
            sb.append("limit=").append(limit);
            sb.append(", last=").append(last);
            sb.append(", end=").append(end);
            sb.append(", list=").append(list);
            sb.append('}');
            return sb.toString();
        }
    }
}
