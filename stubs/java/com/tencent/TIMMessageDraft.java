// Stand-in for Tencent IM's message draft; the IM stand-in saves no drafts, so none is ever handed out.
package com.tencent;

public class TIMMessageDraft {
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
