/*
 * Fixes the BaseResult payload to a Result page of Messages, with boxed page, records,
 * rowsCountPerPage and total counters that stay null when missing, each read through a getter.
 */
package com.obtania.f2.data.model.response;

import java.util.List;

public class MessageResult extends BaseResult<MessageResult.Result> {

   public class Result{
        public Integer   page;
        public Integer   records;
        public Integer   rowsCountPerPage;
        public Integer   total;
       /**
        * Each Messages entry carries a uid, text, user details and two picture strings; getRows
        * returns this same list, which is null until set.
        */
       public List<Messages> rows;

       @Override
       public String toString() {
           return "Result{" +
                   "page=" + page +
                   ", records=" + records +
                   "page=" + rowsCountPerPage +
                   ", records=" + total +
                   ", rows=" + rows +
                   '}';
       }

       public Integer getPage() {
           return page;
       }

       public Integer getRecords() {
           return records;
       }

       public Integer getRowsCountPerPage() {
           return rowsCountPerPage;
       }

       public Integer getTotal() {
           return total;
       }

       public List<Messages> getRows() {
           return rows;
       }


    }
}
