/*
 * Callback the share helpers use to report success, failure with a message that may be null, or
 * cancellation.
 */
package com.obtania.f2.share;

public interface OnShareResponseListener {
    void onSuccess();

    void onFail(String errStr);

    void onCancel();
}
