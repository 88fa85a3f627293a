/*
 * Holds what a login returns: a token, a refresh token and an imToken, each with a boxed expiry
 * value, plus a uid, a new-user flag and an InfoBean of profile fields. Every field here is a
 * boxed type, so a value missing from the data stays null rather than 0 or false. Most fields are
 * public and also have accessors; isnew and InfoBean's onionNo are private and are reached only
 * through their getter and setter.
 */
package com.obtania.f2.data.model.response;

import com.google.gson.annotations.SerializedName;

public class LoginResult {

    public String imToken;
    public String token;
    public Long accessExpiresIn;
    public String refreshToken;
    public Long refreshExpiresIn;
    public InfoBean info;
    /**
     * Gson reads and writes this field under the JSON key new, which can't be a Java field name
     * because new is a keyword.
     */
    @SerializedName("new")
    private Boolean isnew;
    public Long imTokenExpireIn;




    public Boolean getIsnew() {
        return isnew;
    }

    /**
     * Assigns the argument straight to isnew, which may be null.
     */
    public void setIsnew(Boolean anew) {
        isnew = anew;
    }

    /**
     * Separate from InfoBean.uid; nothing here keeps the two equal.
     */
    public Long uid;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getImToken() {
        return imToken;
    }

    public Long getImTokenExpireIn() {
        return imTokenExpireIn;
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

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested class, so it can be created without an enclosing LoginResult; its fields are
     * boxed, so missing values stay null.
     */
    public static class InfoBean {
        /**
         * signature : string
         * avatar : string
         * uid : 0
         * name : string
         * role : 1
         * type : 1
         * birthday : 1532848935945
         * area : string
         * province : string
         * city : string
         * district : string
         * mobile : string
         * gender : 0
         * status : 0
         * worldName : string
         * worldAvatar : string
         * createTime : 1532848935945
         * updateTime : 1532848935945
         */

        public String signature;
        public String avatar;
        public Long uid;
        public String name;
        public Integer role;
        public Integer type;
        /**
         * Long, to match the 13-digit samples for birthday, createTime and updateTime, which are
         * beyond the int range of 10 digits.
         */
        public Long birthday;
        public String area;
        public String province;
        public String city;
        public String district;
        public String mobile;
        /**
         * Boxed Integer, so a missing gender is null here, while the int gender in Messages and
         * HomePageResult reads 0.
         */
        public Integer gender;
        public Integer status;
        public String worldName;
        public String worldAvatar;
        public Long createTime;
        public Long updateTime;
        /**
         * Read only through getMain; it doesn't appear in the sample above.
         */
        public Long main;
        /**
         * Private, unlike the other InfoBean fields, so getOnionNo and setOnionNo are the only way
         * in from outside.
         */
        private Integer  onionNo;

        public String getSignature() {
            return signature;
        }

        public String getAvatar() {
            return avatar;
        }

        public Long getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public Integer getRole() {
            return role;
        }

        public Integer getType() {
            return type;
        }

        public Long getBirthday() {
            return birthday;
        }

        public String getArea() {
            return area;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getMobile() {
            return mobile;
        }

        public Integer getGender() {
            return gender;
        }

        public Integer getStatus() {
            return status;
        }

        public Long getMain() {
            return main;
        }

        public String getWorldName() {
            return worldName;
        }

        public String getWorldAvatar() {
            return worldAvatar;
        }

        public Integer getOnionNo() {
            return onionNo;
        }

        public void setOnionNo(Integer onionNo) {
            this.onionNo = onionNo;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public Long getUpdateTime() {
            return updateTime;
        }
    }

}
