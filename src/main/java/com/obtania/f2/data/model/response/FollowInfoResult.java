/*
 * Fixes the BaseResult payload to a Result with three fan counters (fansEach, fansFollow and
 * fansFollowMe), plus a list of FollowInfoItem entries and the limit, last and end values that
 * travel with it; every field is public and has a getter and a setter, and with no toString,
 * printing a Result gives the default Object text.
 */
package com.obtania.f2.data.model.response;

import java.util.ArrayList;

public class FollowInfoResult extends BaseResult<FollowInfoResult.Result> {
    public class Result {
        public int fansEach;
        public int fansFollow;
        public int fansFollowMe;
        public int limit;
        public long last;
        public boolean end;
        /**
         * Declared as ArrayList rather than List, so getList and setList take and return only an
         * ArrayList.
         */
        public ArrayList<FollowInfoItem> list;

        public int getFansEach() {
            return fansEach;
        }

        public void setFansEach(int fansEach) {
            this.fansEach = fansEach;
        }

        public int getFansFollow() {
            return fansFollow;
        }

        public void setFansFollow(int fansFollow) {
            this.fansFollow = fansFollow;
        }

        public int getFansFollowMe() {
            return fansFollowMe;
        }

        public void setFansFollowMe(int fansFollowMe) {
            this.fansFollowMe = fansFollowMe;
        }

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

        public boolean getEnd() {
            return end;
        }

        public void setEnd(boolean end) {
            this.end = end;
        }

        public ArrayList<FollowInfoItem> getList() {
            return list;
        }

        public void setList(ArrayList<FollowInfoItem> list) {
            this.list = list;
        }
    }
}
