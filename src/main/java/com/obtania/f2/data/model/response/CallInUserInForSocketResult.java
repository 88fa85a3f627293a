/*
 * Sets the payload type of WebSocketResult to a nested Result that holds a uid, nickname, gender
 * and signature, each with a getter and each printed by toString.
 */
package com.obtania.f2.data.model.response;

public class CallInUserInForSocketResult extends WebSocketResult<CallInUserInForSocketResult.Result> {


    /**
     * Not static, so building a Result with new needs an enclosing CallInUserInForSocketResult
     * instance.
     */
    public class Result {


        /**
         * uid : string
         * nickname : string
         * gender : 0
         * signature : string
         */

        public String uid;
        public String nickname;
        /**
         * Primitive int, so an unset gender reads 0, the same as the sample value.
         */
        public int gender;
        public String signature;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGender() {
            return gender;
        }

        public String getSignature() {
            return signature;
        }


        @Override
        public String toString() {
            return "Result{" +
                    "uid='" + uid + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", gender=" + gender +
                    ", signature='" + signature + '\'' +
                    '}';
        }
    }

}
