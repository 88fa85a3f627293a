/*
 * Keeps a single logged-in user record in Realm. save empties the UserInfo table, fills a new
 * record from a login result, stores it and also hands it to the application object. getUserInfo
 * returns a detached copy of the first stored record, clear empties the table, and updateToken
 * writes an edited record back and returns its token. Each method opens its own Realm in
 * try-with-resources, so the instance is closed again when the method returns.
 */
package com.obtania.f2.data.db;

import com.obtania.f2.FApplication;
import com.obtania.f2.data.model.UserInfo;
import com.obtania.f2.data.model.response.LoginResult;
import com.obtania.f2.utils.FLog;

import io.realm.Realm;

public class UserInfoDataMasger {

    public static String TAG = UserInfoDataMasger.class.getName();

    /**
     * Must run inside the caller's transaction so that the max it reads matches the table being
     * written.
     */
    private static long setUniqueId(Realm realm) {
        final Number maxId = realm.where(UserInfo.class).max("id");
        //如果为空，说明在这之前还没数据，直接从1开始计算，比如获取到的最大id为15，那明显新建的对象，要从16开始才对
        return (maxId == null) ? 1 : maxId.longValue() + 1;
    }

    public static void save(final LoginResult result) {
        try (Realm realm = MRealm.getInstance().getRealm()) {
            // The delete runs before the null check, so a null result still commits an empty table
            // and removes any stored user.
            realm.executeTransaction((Realm r) -> {
                // clear before save
                r.delete(UserInfo.class);
                FLog.d(TAG, "save MRealm " + result);
                if (result == null) {
                    FLog.e(TAG, "result is null");
                    return;
                }

                UserInfo userInfo = new UserInfo();
                // Because the table has just been emptied above, this always gives id 1 here.
                userInfo.setId(setUniqueId(r));
                userInfo.setUid(result.uid);
                userInfo.setIsnew(result.getIsnew());
                userInfo.setToken(result.getToken());
                userInfo.setAccessExpiresIn(result.getAccessExpiresIn());
                userInfo.setImToken(result.getImToken());
                userInfo.setImTokenExpireIn(result.getImTokenExpireIn());
                userInfo.setRefreshToken(result.refreshToken);
                userInfo.setRefreshExpiresIn(result.getRefreshExpiresIn());

                // The profile fields come from the nested info object of the result, which is read
                // once for each field.
                userInfo.setName(result.getInfo().getName());
                userInfo.setRole(result.getInfo().getRole());
                userInfo.setType(result.getInfo().getType());
                userInfo.setBirthday(result.getInfo().getBirthday());
                userInfo.setSignature(result.getInfo().getSignature());
                userInfo.setArea(result.getInfo().getArea());
                userInfo.setProvince(result.getInfo().getProvince());
                userInfo.setCity(result.getInfo().getCity());
                userInfo.setDistrict(result.getInfo().getDistrict());
                userInfo.setStatus(result.getInfo().getStatus());
                userInfo.setMain(result.getInfo().getMain());
                userInfo.setWorldName(result.getInfo().getWorldName());
                userInfo.setCreateTime(result.getInfo().getCreateTime());
                userInfo.setUpdateTime(result.getInfo().getUpdateTime());
                userInfo.setMobile(result.getInfo().mobile);
                userInfo.setAvatar(result.getInfo().getAvatar());
                userInfo.setGender(result.getInfo().getGender());
                userInfo.setOnionNo(result.getInfo().getOnionNo());
                // firstLogin simply mirrors isnew, for example true for a new account and false
                // otherwise.
                if (result.getIsnew()) {
                    FLog.d(TAG, "is First Login, welcome is 1");
                    userInfo.setFirstLogin(true);
                } else {
                    FLog.d(TAG, "is not First Login, welcome is : " + result.getIsnew());
                    userInfo.setFirstLogin(false);
                }

                // The application keeps this unmanaged object, not the managed copy created below,
                // so it stays usable after the Realm closes.
                FApplication.getInstance().setUserInfo(userInfo);
                FLog.e(TAG, "After set user info : " + FApplication.getInstance().getUserInfo().toString());

                r.copyToRealmOrUpdate(userInfo);
                // This reads the record back on the same thread while the transaction is still
                // open.
                FLog.e(TAG, "After realm : " + getUserInfo().toString());
            });
        }
    }

    /**
     * copyFromRealm detaches the record, so the result stays readable after this Realm closes. The
     * result is null when the table is empty.
     */
    public static UserInfo getUserInfo() {
        try (Realm realm = MRealm.getInstance().getRealm()) {
            UserInfo userInfo = realm.where(UserInfo.class).findFirst();
            if (userInfo != null) {
                return realm.copyFromRealm(userInfo);
            } else {
                return null;
            }
        }
    }

    public static void clear() {
        try (Realm realm = MRealm.getInstance().getRealm()) {
            realm.executeTransaction((Realm r) -> {
                r.delete(UserInfo.class);
            });
        }
    }


    /**
     * copyToRealmOrUpdate matches the record by primary key, so an object carrying the stored id
     * replaces that row. A null argument writes nothing and returns null.
     */
    public static String updateToken(UserInfo userInfo) {
        try (Realm realm = MRealm.getInstance().getRealm()) {
            realm.executeTransaction((Realm r) -> {
                if (userInfo == null) {
                    return;
                }
                r.copyToRealmOrUpdate(userInfo);
            });
        }
        // The token is read from the argument itself, not from the stored copy.
        return userInfo == null ? null : userInfo.getToken();
    }

}
