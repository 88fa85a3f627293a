/*
 * Wraps the version check answer in BaseResult, whose data is the inner Result describing the
 * newest release. appVersion, upgradeInfo and url are read as strings, and the two policy fields
 * as ints.
 */
package com.obtania.f2.data.model.response;

/**
 * GET upgrade/check: the newest release. upgradePolicy 0 lets the user skip it; type 0 downloads
 * url in the app, 2 opens it in the browser.
 */
public class CheckUpdateResult extends BaseResult<CheckUpdateResult.Result> {

    /**
     * A non-static inner class, so each instance is tied to an enclosing CheckUpdateResult.
     */
    public class Result {
        public String appVersion;
        /**
         * Reads 0 when the answer leaves it out, which is the skippable value.
         */
        public int upgradePolicy;
        public int type;
        public String upgradeInfo;
        public String url;

        public String getAppVersion() {
            return appVersion;
        }

        public int getUpgradePolicy() {
            return upgradePolicy;
        }

        public int getType() {
            return type;
        }

        public String getUpgradeInfo() {
            return upgradeInfo;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "appVersion='" + appVersion + '\'' +
                    ", upgradePolicy=" + upgradePolicy +
                    ", type=" + type +
                    ", upgradeInfo='" + upgradeInfo + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
