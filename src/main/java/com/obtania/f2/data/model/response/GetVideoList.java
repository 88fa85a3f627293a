/*
 * Fixes the BaseResult payload to VideoList, an ArrayList of VideoInfo with its limit, last and
 * end values; VideoList has getters but no setters, so code that fills it must assign its public
 * fields.
 */
package com.obtania.f2.data.model.response;

import java.util.ArrayList;

public class GetVideoList extends BaseResult<GetVideoList.VideoList> {

    public  class VideoList{
        public int limit;
        public long last;
        public boolean end;
        public ArrayList<VideoInfo> list;

        public int getLimit() {
            return limit;
        }

        public long getLast() {
            return last;
        }

        public boolean isEnd() {
            return end;
        }

        public ArrayList<VideoInfo> getList() {
            return list;
        }

        @Override
        public String toString() {
            // Prints list through ArrayList.toString, which lists each VideoInfo in order.
            final StringBuffer sb = new StringBuffer("VideoList{");
            sb.append("limit=").append(limit);
            sb.append(", last=").append(last);
            sb.append(", end=").append(end);
            sb.append(", list=").append(list);
            sb.append('}');
            return sb.toString();
        }
    }
}
