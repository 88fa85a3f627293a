/*
 * Holds the fields of a login request, filled by one of two constructors that share only deviceId.
 * The first takes a mobile number, SMS code and invite code. The second takes the provider fields,
 * the tokens with their expiry values, openId, appVersion, channelId and os. Every field is a
 * reference type, so whatever the chosen constructor skips stays null.
 */
package com.obtania.f2.data.model.request;

public class LoginRequest {


    /**
     * deviceId : string
     * mobile : string
     * smscode : string
     */


    public String deviceId;

    /**
     * type : 1
     * provider : 1
     * code : string
     * accessToken : string
     * accessTokenExpiresIn : 0
     * devicetype : string
     * refreshToken : string
     * refreshTokenExpiresIn : 0
     * openId : string
     */


    public Integer type;
    public Integer provider;
    public String code;
    public String accessToken;
    public Long accessTokenExpiresIn;
    public String devicetype;
    public String refreshToken;
    public Long refreshTokenExpiresIn;
    public String openId;
    public String mobile;
    public String smscode;

    public String inviteCode;
    public String appVersion;
    public String channelId;
    public String os;

    /**
     * Leaves type, provider, every token field, appVersion, channelId and os null.
     */
    public LoginRequest(String mobile, String smscode, String deviceId, String inviteCode) {
        this.mobile = mobile;
        this.smscode = smscode;
        this.deviceId = deviceId;
        this.inviteCode = inviteCode;
    }

    /**
     * Leaves mobile, smscode and inviteCode null; the arguments take devicetype before code,
     * unlike the field order.
     */
    public LoginRequest(String deviceId, Integer type, Integer provider, String devicetype, String code, String accessToken, Long accessTokenExpiresIn,
                        String refreshToken, Long refreshTokenExpiresIn, String openId, String appVersion, String channelId, String os) {
        this.deviceId = deviceId;
        this.type = type;
        this.provider = provider;
        this.devicetype = devicetype;
        this.code = code;
        this.accessToken = accessToken;
        this.accessTokenExpiresIn = accessTokenExpiresIn;
        this.refreshToken = refreshToken;
        this.refreshTokenExpiresIn = refreshTokenExpiresIn;
        this.openId = openId;
        this.appVersion = appVersion;
        this.channelId = channelId;
        this.os = os;

    }

}
