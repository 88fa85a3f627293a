// Stand-in for Tencent IM's value callback: receives the result of an IM call, or its error.
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
