/*
 * Marker callback interface: only extends ICallbackCode, declaring no further methods.
 */
package com.obtania.f2.agent.push.handler;

import com.obtania.f2.agent.common.handler.ICallbackCode;

public interface GetTokenHandler extends ICallbackCode {
}
