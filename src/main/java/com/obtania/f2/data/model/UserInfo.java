/*
 * Keeps the signed-in user's session and profile as a Realm object. The access, refresh and IM
 * tokens and their lifetimes sit beside profile fields such as name, avatar, gender and region.
 * Every field is private and is reached through its own getter and setter pair. Most values are
 * boxed types, so a field the server left out stays null instead of reading as zero or false. Only
 * id and firstLogin are primitives.
 */
package com.obtania.f2.data.model;

import io.realm.RealmObject;

/**
 * The signed-in user as kept in Realm: the login answer (LoginResult) and its info, copied in by
 * UserInfoDataMasger.save. At most one row; id is the row key.
 */
public class UserInfo extends RealmObject {

    /**
     * Starts at 0 until setId assigns it.
     */
    private long id;
    private Long uid;
    private Boolean isnew;
    /**
     * The access token; accessExpiresIn holds its lifetime as the server sent it, and no unit is
     * converted here.
     */
    private String token;
    private Long accessExpiresIn;
    /**
     * IM token, with its own lifetime in imTokenExpireIn; it is stored next to the access token,
     * not in place of it.
     */
    private String imToken;
    private Long imTokenExpireIn;
    /**
     * Refresh token, with its lifetime in refreshExpiresIn; TokenResult.Result carries the same
     * four token fields under the same names and boxed types.
     */
    private String refreshToken;
    private Long refreshExpiresIn;
    private String name;
    private Integer role;
    private Integer type;
    /**
     * Kept as a raw Long; no unit or epoch is applied here.
     */
    private Long birthday;
    private String signature;
    /**
     * The region is split into area, province, city and district, and each can be null on its own.
     */
    private String area;
    private String province;
    private String city;
    private String district;
    private Integer status;
    private Long main;
    private String worldName;
    /**
     * createTime and updateTime are stored as the server sent them, without conversion.
     */
    private Long createTime;
    private Long updateTime;
    private String mobile;
    private String avatar;
    private Integer gender;
    private Integer onionNo;
    /**
     * Primitive, so it reads false unless setFirstLogin(true) is called; unlike isnew it can never
     * be null.
     */
    private boolean firstLogin;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * Returns the boxed value; unboxing it straight into a boolean throws a NullPointerException
     * when isnew was never set.
     */
    public Boolean getIsnew() {
        return isnew;
    }

    public void setIsnew(Boolean isnew) {
        this.isnew = isnew;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getAccessExpiresIn() {
        return accessExpiresIn;
    }

    public void setAccessExpiresIn(Long accessExpiresIn) {
        this.accessExpiresIn = accessExpiresIn;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public Long getImTokenExpireIn() {
        return imTokenExpireIn;
    }

    public void setImTokenExpireIn(Long imTokenExpireIn) {
        this.imTokenExpireIn = imTokenExpireIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Long getRefreshExpiresIn() {
        return refreshExpiresIn;
    }

    public void setRefreshExpiresIn(Long refreshExpiresIn) {
        this.refreshExpiresIn = refreshExpiresIn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getMain() {
        return main;
    }

    public void setMain(Long main) {
        this.main = main;
    }

    public String getWorldName() {
        return worldName;
    }

    public void setWorldName(String worldName) {
        this.worldName = worldName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getOnionNo() {
        return onionNo;
    }

    public void setOnionNo(Integer onionNo) {
        this.onionNo = onionNo;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    @Override
    public String toString() {
        // Prints identity and profile fields and two of the expiry values, but not token, imToken
        // or refreshToken, so logging an instance keeps the tokens out of the log.
        return "UserInfo{" +
                "id=" + id +
                ", uid=" + uid +
                ", isnew=" + isnew +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", birthday=" + birthday +
                ", signature='" + signature + '\'' +
                ", mobile='" + mobile + '\'' +
                ", onionNo=" + onionNo +
                ", accessExpiresIn=" + accessExpiresIn +
                ", refreshExpiresIn=" + refreshExpiresIn +
                ", firstLogin=" + firstLogin +
                '}';
    }
}
