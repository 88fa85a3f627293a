/*
 * Fixes the BaseResult payload to a Result that holds one token string, read through getToken and
 * shown in quotes by toString.
 */
package com.obtania.f2.data.model.response;

public class FeedToken extends BaseResult<FeedToken.Result> {

    public class Result {

        /**
         * token : string
         */

        public String token;

        public String getToken() {
            return token;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "token='" + token + '\'' +
                    '}';
        }
    }
}
