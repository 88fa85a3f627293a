// Stand-in for Tencent IM's result callback: told once whether an IM call worked.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
