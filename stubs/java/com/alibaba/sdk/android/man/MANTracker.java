// Stand-in for Alibaba MAN analytics' tracker: keeps every hit in memory, in order, and sends nothing.
package com.alibaba.sdk.android.man;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MANTracker {
    private final List<Map<String, String>> mHits = Collections.synchronizedList(new ArrayList<>());

    MANTracker() {
    }

    public void send(Map<String, String> hit) {
        mHits.add(hit);
    }

    /**
     * The hits sent so far, oldest first.
     */
    public List<Map<String, String>> getHits() {
        synchronized (mHits) {
            return new ArrayList<>(mHits);
        }
    }
}
