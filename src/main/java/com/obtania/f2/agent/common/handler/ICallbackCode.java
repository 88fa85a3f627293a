package com.obtania.f2.agent.common.handler;

/**
 * The result of an HMS agent call.
 */
public interface ICallbackCode {
    /**
     * @param rtnCode HMSAgent.SUCCESS (0), or one of HMSAgent's failure codes
     */
    void onResult(int rtnCode);
}
