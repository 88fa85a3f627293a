/*
 * Fixes the BaseResult payload to a Result page of FeedbackRows, with page, records,
 * rowsCountPerPage and total counters beside the rows, all read through getters and printed by
 * toString.
 */
package com.obtania.f2.data.model.response;

import java.util.List;

public class FeedbackResult extends BaseResult<FeedbackResult.Result> {
    public class Result {

        /**
         * page : 0
         * records : 0
         * rowsCountPerPage : 0
         * total : 0
         * rows : {"content":"string","createTime":0,"role":0}
         */

        public int page;
        public int records;
        public int rowsCountPerPage;
        public int total;
        /**
         * Each entry is a FeedbackRows with content, createTime and role, the shape the sample
         * gives; null when never set.
         */
        public List<FeedbackRows> rows;

        public int getPage() {
            return page;
        }

        public int getRecords() {
            return records;
        }

        public int getRowsCountPerPage() {
            return rowsCountPerPage;
        }

        public int getTotal() {
            return total;
        }

        public List<FeedbackRows> getRows() {
            return rows;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "page=" + page +
                    ", records=" + records +
                    ", rowsCountPerPage=" + rowsCountPerPage +
                    ", total=" + total +
                    ", rows=" + rows +
                    '}';
        }
    }
}
