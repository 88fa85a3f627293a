package com.obtania.f2.data.model.request;

/**
 *
 *
 * 1. gender 性别 number
 * 2. signature  签名 string
 * 3. name 昵称 string
 * 4. avatar 头像 string
 * 5. birthday 生日 number
 *
 */

public class UserSaveRequest {


    public Integer gender;
    public String signature;
    public String name;
    public String avatar;
    public Long birthday;

    /**
     * Every field is boxed, so a caller can pass null for any value it does not set.
     */
    public UserSaveRequest(Integer gender, String signature, String name, String avatar, Long birthday) {
        this.gender = gender;
        this.signature = signature;
        this.name = name;
        this.avatar = avatar;
        this.birthday = birthday;
    }
}
