/*
 * Groups a mobile number, a device id and two boxed integers into one request object; the
 * constructor checks none, so any may be null.
 */
package com.obtania.f2.data.model.request;

public class CodeRequest {

    public String mobile;
    public String deviceId;
    public Integer interfaceType;
    public Integer loginVersion;

    public CodeRequest(String mobile, String deviceId, Integer interfaceType, Integer loginVersion) {
        this.mobile = mobile;
        this.deviceId = deviceId;
        this.interfaceType = interfaceType;
        this.loginVersion = loginVersion;
    }
}
