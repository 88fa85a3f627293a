// Stand-in for Alibaba MAN analytics' service entry: one in-memory service per process.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANService sService = new MANService();

    public static MANService getService() {
        return sService;
    }
}
