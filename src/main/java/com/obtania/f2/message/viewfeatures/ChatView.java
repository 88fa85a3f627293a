/*
 * Callbacks a chat screen implements so a presenter can push single or batched messages, send
 * outcomes, follow and blacklist results and toasts to it. It extends UserContract.BaseView rather
 * than MvpView.
 */
package com.obtania.f2.message.viewfeatures;

import com.obtania.f2.data.model.response.CheckBlackListResult;
import com.obtania.f2.presenter.UserContract;
import com.tencent.TIMMessage;

import java.util.List;

public interface ChatView extends UserContract.BaseView {

    void showMessage(TIMMessage message);

    void showMessage(List<TIMMessage> messages);

    /**
     * Receives the messages loaded by a pull action, as a separate call from showMessage(List).
     */
    void showMessageOnPull(List<TIMMessage> messages);

    void clearAllMessage();

    void followSuccess();

    void getMessageFailure(String error);

    void showToast(String message);

    void onSendMessageSuccess(TIMMessage msg);

    /**
     * Reports a failed send with the error code, error text and the message that failed.
     */
    void onSendMessageFail(int errorCode, String errorInfo, TIMMessage msg);

    void sendCustomVideo(String url, long record);

    void checkBlackListCallBackSuccess(CheckBlackListResult.Result result);

    void addBlackListCallBackSuccess();

    void addBlackListCallBackFailure(String error);

    void delBlackListSuccess();
}
