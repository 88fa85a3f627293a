/*
 * Lazily creates one shared holder that sets Realm's default database configuration and opens or
 * closes instances of it. init sets the configuration that getRealm then opens, so it should run
 * before any database access.
 */
package com.obtania.f2.data.db;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MRealm {

    private static int REALM_VERSION = 1;

    private static volatile MRealm instance;

    private MRealm() {

    }

    public static MRealm getInstance() {
        if (null == instance) {
            synchronized (MRealm.class) {
                if (null == instance) {
                    instance = new MRealm();
                }
            }
        }
        return instance;
    }

    public void init() {

        // With deleteRealmIfMigrationNeeded, a schema or version mismatch deletes the stored file
        // and starts empty instead of migrating, so bumping REALM_VERSION loses saved data.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("f2.realm")
                .schemaVersion(REALM_VERSION)
                .deleteRealmIfMigrationNeeded()
                .build();

        Realm.setDefaultConfiguration(config);
    }

    public void closeRealm() {
        Realm realm = getRealm();
        // Realm counts references per thread and each close drops one, so the loop closes until
        // the count reaches zero, including the reference getRealm just opened.
        while (null != realm && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Each call adds a reference that the caller must close.
     */
    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }
}
