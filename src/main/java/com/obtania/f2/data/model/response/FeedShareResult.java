/*
 * Fixes the BaseResult payload to a Result of three strings, shareImage, shareUrl and title, each
 * exposed by a getter and printed by toString.
 */
package com.obtania.f2.data.model.response;

public class FeedShareResult extends BaseResult<FeedShareResult.Result> {

    /**
     * Not static, so new Result() needs an enclosing FeedShareResult; all three strings stay null
     * until set.
     */
    public class Result {

        /**
         * shareImage : string
         * shareUrl : string
         * title : string
         */

        public String shareImage;
        public String shareUrl;
        public String title;

        public String getShareImage() {
            return shareImage;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTitle() {
            return title;
        }


        @Override
        public String toString() {
            return "Result{" +
                    "shareImage='" + shareImage + '\'' +
                    ", shareUrl='" + shareUrl + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
