package com.obtania.f2.data.model.response;

/**
 * 第三方绑定结果
 */
public class ThirdBindResult {

    //第三方平台类型
    public int provider;
    //第三方账号
    public String account;
}
