/*
 * Generic response envelope of message m, code c and payload d of type T, read through getMsg,
 * getCode and getData; subclasses fix T to their own Result type.
 */
package com.obtania.f2.data.model.response;

/**
 * API请求resultBean。
 */

public class BaseResult<T> {

    /**
     * 响应内容
     */
    public String m;
    /**
     * 响应编码
     */
    public int c;

    /**
     * 返回实体值
     */
    public T d;

    /**
     * Leaves c at 0, and m and d null.
     */
    public BaseResult() {

    }

    public BaseResult(int c, String m) {
        this.m = m;
        this.c = c;
    }

    public String getMsg() {
        return m;
    }

    public int getCode() {
        return c;
    }

    public T getData() {
        return d;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "msg='" + m + '\'' +
                ", code=" + c +
                ", data=" + d +
                '}';
    }
}
