package com.obtania.f2.agent.common.handler;

/**
 * The result of HMSAgent.connect.
 */
public interface ConnectHandler extends ICallbackCode {
}
