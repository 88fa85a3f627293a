/*
 * Wraps the token refresh answer in BaseResult. Its inner Result exposes the new access and
 * refresh tokens and their lifetimes through getters only.
 */
package com.obtania.f2.data.model.response;

/**
 * POST user/refresh: a new token pair and their lifetimes.
 */
public class TokenResult extends BaseResult<TokenResult.Result> {

    public class Result {
        public String token;
        public String refreshToken;
        /**
         * The lifetimes are boxed Longs, so they are null when absent, matching the same fields in
         * UserInfo.
         */
        public Long accessExpiresIn;
        public Long refreshExpiresIn;

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public Long getAccessExpiresIn() {
            return accessExpiresIn;
        }

        public Long getRefreshExpiresIn() {
            return refreshExpiresIn;
        }

        @Override
        public String toString() {
            // Prints only the two lifetimes, which keeps both tokens out of logs.
            return "Result{" +
                    "accessExpiresIn=" + accessExpiresIn +
                    ", refreshExpiresIn=" + refreshExpiresIn +
                    '}';
        }
    }
}
