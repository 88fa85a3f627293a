// Stand-in for the QQ open SDK's result listener of sign-in and share requests.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
