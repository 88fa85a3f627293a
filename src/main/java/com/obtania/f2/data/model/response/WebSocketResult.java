/*
 * Generic envelope for a WebSocket message. serviceType and childType are two integer codes for
 * the message kind, data holds a payload of type T, and msg holds text. The fields are public with
 * getters only.
 */
package com.obtania.f2.data.model.response;

/**
 * WebSocket基础Bean
 */
public class WebSocketResult<T> {

    public int serviceType;
    public int childType;
    public T data;
    public String msg;

    public int getChildType() {
        return childType;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getServiceType() {
        return serviceType;
    }

    @Override
    public String toString() {
        return "WebSocketResult{" +
                "serviceType=" + serviceType +
                ", childType=" + childType +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }
}
