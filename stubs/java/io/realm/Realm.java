// Stand-in for Realm: an object store persisted as JSON in the app's files folder (RealmStore), with write transactions that commit to the file or roll back.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * All instances for one configuration share one store; objects handed out (findFirst,
 * copyToRealmOrUpdate, copyFromRealm) are detached copies. Writes need a transaction.
 */
public class Realm implements Closeable {
    private static Context sContext;
    private static RealmConfiguration sDefaultConfiguration;
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private final RealmStore store;
    private volatile boolean closed = false;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /**
     * Must run first, once per application: files are then read again from that context's files
     * folder.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sDefaultConfiguration = null;
        STORES.clear();
    }

    static synchronized File filesDir() {
        if (sContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return sContext.getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        sDefaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (sDefaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration first.");
        }
        String path = sDefaultConfiguration.getFile().getAbsolutePath();
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore(sDefaultConfiguration);
            STORES.put(path, store);
        }
        return new Realm(store);
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!store.isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    /**
     * Runs the transaction and commits it to the file; when it throws, every change it made is
     * undone and the exception goes on to the caller.
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        store.beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            store.cancelTransaction();
            throw e;
        }
        store.commitTransaction();
    }

    /**
     * Stores the object, replacing the one with the same "id"; returns a copy of what is stored.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.insertOrUpdate(object);
        return store.copy(object);
    }

    /**
     * A copy of the object that no longer belongs to this Realm.
     */
    public <E extends RealmObject> E copyFromRealm(E object) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        return store.copy(object);
    }

    /**
     * Deletes every stored object of the class.
     */
    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        store.deleteAll(clazz);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
