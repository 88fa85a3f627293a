// Stand-in for iLive's result callback: told once whether an iLive or call operation worked.
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
