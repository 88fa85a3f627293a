// Stand-in for Alibaba MAN analytics' service: hands out its analytics.
package com.alibaba.sdk.android.man;

public class MANService {
    private final MANAnalytics mAnalytics = new MANAnalytics();

    MANService() {
    }

    public MANAnalytics getMANAnalytics() {
        return mAnalytics;
    }
}
