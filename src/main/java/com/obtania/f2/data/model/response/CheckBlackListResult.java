package com.obtania.f2.data.model.response;

/**
 * GET blacklist/check: status 0 neither blocks the other, 1 the caller blocked the user (id is that
 * entry), 2 the user blocked the caller; followStatus 0 none, 1 following, 2 mutual.
 */
public class CheckBlackListResult extends BaseResult<CheckBlackListResult.Result> {

    public class Result {
        public long id;
        public int status;
        public int followStatus;

        public long getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "id=" + id +
                    ", status=" + status +
                    ", followStatus=" + followStatus +
                    '}';
        }
    }
}
