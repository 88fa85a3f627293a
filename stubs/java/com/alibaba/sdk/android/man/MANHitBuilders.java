// Stand-in for Alibaba MAN analytics' hit builders: a custom event hit as a map.
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

public class MANHitBuilders {

    public static class MANCustomHitBuilder {
        private final String mEventLabel;

        public MANCustomHitBuilder(String eventLabel) {
            mEventLabel = eventLabel;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("event", mEventLabel);
            return hit;
        }
    }
}
