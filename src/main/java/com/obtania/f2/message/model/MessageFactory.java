/*
 * Turns a TIMMessage into a CustomMessage when its first element is of Custom type. Every other
 * element type gives null, so callers must check the result.
 */
package com.obtania.f2.message.model;

import com.tencent.TIMMessage;

/**
 * 消息Item工厂
 */
public class MessageFactory {

    private MessageFactory(){}

    public static Message getMessage(TIMMessage message){
        switch(message.getElement(0).getType()) {

            case Custom:
                return new CustomMessage(message);

            default:
                return null;
        }
    }


}
