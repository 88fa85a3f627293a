/*
 * Maps the blacklist answers onto plain objects. c and m carry the result code and message, and d,
 * when present, holds a page of blocked users. DBean holds the paging state, where end tells
 * whether more pages remain and last is the value the answer reports. ListBean holds each user.
 * Only getters are exposed, and nothing in these classes sets the fields.
 */
package com.obtania.f2.data.model.response;

import java.util.List;

/**
 * The answer of blacklist/add, blacklist/del and blacklist/list, with its own c/m/d envelope. d
 * holds the page of blocked users for blacklist/list.
 */
public class BlackListBean {

    private int c;
    private String m;
    /**
     * Null when the answer has no data, as for add and del, so callers of getD must check it
     * before reading the page.
     */
    private DBean d;

    public int getC() {
        return c;
    }

    public String getM() {
        return m;
    }

    public DBean getD() {
        return d;
    }

    @Override
    public String toString() {
        return "BlackListBean{" +
                "c=" + c +
                ", m='" + m + '\'' +
                ", d=" + d +
                '}';
    }

    public static class DBean {

        /**
         * limit has no getter and shows only in toString.
         */
        private int limit;
        private long last;
        private boolean end;
        private List<ListBean> list;

        public boolean isEnd() {
            return end;
        }

        public long getLast() {
            return last;
        }

        /**
         * Null if the answer leaves list out.
         */
        public List<ListBean> getList() {
            return list;
        }

        @Override
        public String toString() {
            return "DBean{" +
                    "limit=" + limit +
                    ", last=" + last +
                    ", end=" + end +
                    ", list=" + list +
                    '}';
        }

        /**
         * A blocked user; id is the block entry that blacklist/del takes.
         */
        public static class ListBean {

            private int id;
            /**
             * uid has no getter and appears only in toString.
             */
            private long uid;
            private String nickname;
            private String avatar;
            private String signature;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getSignature() {
                return signature;
            }

            @Override
            public String toString() {
                return "ListBean{" +
                        "id=" + id +
                        ", uid=" + uid +
                        ", nickname='" + nickname + '\'' +
                        '}';
            }
        }
    }
}
