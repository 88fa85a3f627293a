// Stand-in for Tencent IM's per-message offline push settings; kept on the message, the relay has no push service.
package com.tencent;

public class TIMMessageOfflinePushSettings {
    private boolean enabled;
    private String descr;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }
}
