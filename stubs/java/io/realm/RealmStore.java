// Stand-in for Realm's storage engine: the objects of one Realm file, kept as JSON in memory and written to the file on each commit.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * File format: {"schemaVersion": n, "tables": {"model class name": [object, ...]}}, each object as
 * Gson writes it. Objects are keyed by their "id" field, the models' primary key.
 */
final class RealmStore {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    static final String PRIMARY_KEY = "id";

    private final Gson gson = new Gson();
    private final File file;
    private final long schemaVersion;
    /** class name -> (primary key -> object), in insertion order */
    private Map<String, LinkedHashMap<String, JsonObject>> tables = new LinkedHashMap<>();
    private Map<String, LinkedHashMap<String, JsonObject>> beforeTransaction;
    private final ReentrantLock writeLock = new ReentrantLock();

    RealmStore(RealmConfiguration config) {
        this.file = config.getFile();
        this.schemaVersion = config.getSchemaVersion();
        load(config.shouldDeleteRealmIfMigrationNeeded());
    }

    /**
     * Unlike Realm's own binary file format, the file here is JSON and is read whole into memory
     * when the store is built; a missing file leaves the store empty, and only a commit writes
     * one.
     */
    private void load(boolean deleteIfMigrationNeeded) {
        if (!file.isFile()) {
            return;
        }
        JsonObject root;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), UTF8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Can't read the Realm file " + file, e);
        }
        long version = root.has("schemaVersion") ? root.get("schemaVersion").getAsLong() : -1;
        if (version != schemaVersion) {
            if (!deleteIfMigrationNeeded) {
                throw new IllegalStateException("Migration is required: " + file + " has schema version " + version
                        + ", the configuration " + schemaVersion);
            }
            file.delete();
            return;
        }
        for (Map.Entry<String, JsonElement> table : root.getAsJsonObject("tables").entrySet()) {
            LinkedHashMap<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                rows.put(keyOf(row.getAsJsonObject()), row.getAsJsonObject());
            }
            tables.put(table.getKey(), rows);
        }
    }

    /**
     * Each commit rewrites the whole store: the JSON goes to a .tmp file beside the Realm file,
     * which is then renamed over it, so a failed write leaves the old file as it was.
     */
    private void save() {
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", schemaVersion);
        JsonObject jsonTables = new JsonObject();
        for (Map.Entry<String, LinkedHashMap<String, JsonObject>> table : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (JsonObject row : table.getValue().values()) {
                rows.add(row);
            }
            jsonTables.add(table.getKey(), rows);
        }
        root.add("tables", jsonTables);
        File tmp = new File(file.getPath() + ".tmp");
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(gson.toJson(root).getBytes(UTF8));
        } catch (Exception e) {
            tmp.delete();
            throw new IllegalStateException("Can't write the Realm file " + file, e);
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IllegalStateException("Can't replace the Realm file " + file);
        }
    }

    private static String keyOf(JsonObject row) {
        JsonElement key = row.get(PRIMARY_KEY);
        return key == null || key.isJsonNull() ? "null" : key.getAsString();
    }

    // --- write transactions: one thread at a time; rollback restores the state from the begin

    void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + file);
        }
        writeLock.lock();
        synchronized (this) {
            beforeTransaction = deepCopy(tables);
        }
    }

    void commitTransaction() {
        try {
            synchronized (this) {
                save();
                beforeTransaction = null;
            }
        } finally {
            writeLock.unlock();
        }
    }

    void cancelTransaction() {
        try {
            synchronized (this) {
                if (beforeTransaction != null) {
                    tables = beforeTransaction;
                    beforeTransaction = null;
                }
            }
        } finally {
            writeLock.unlock();
        }
    }

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    private static Map<String, LinkedHashMap<String, JsonObject>> deepCopy(Map<String, LinkedHashMap<String, JsonObject>> from) {
        Map<String, LinkedHashMap<String, JsonObject>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, LinkedHashMap<String, JsonObject>> table : from.entrySet()) {
            LinkedHashMap<String, JsonObject> rows = new LinkedHashMap<>();
            for (Map.Entry<String, JsonObject> row : table.getValue().entrySet()) {
                rows.put(row.getKey(), row.getValue().deepCopy());
            }
            copy.put(table.getKey(), rows);
        }
        return copy;
    }

    // --- objects

    synchronized void insertOrUpdate(RealmObject object) {
        if (findField(object.getClass(), PRIMARY_KEY) == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key field \""
                    + PRIMARY_KEY + "\"");
        }
        // Objects are turned into JSON by Gson and keyed by the field literally named id, whereas
        // Realm takes the primary key from the field marked with its PrimaryKey annotation,
        // whatever that field's name.
        JsonObject row = gson.toJsonTree(object).getAsJsonObject();
        LinkedHashMap<String, JsonObject> rows = tables.get(object.getClass().getName());
        if (rows == null) {
            rows = new LinkedHashMap<>();
            tables.put(object.getClass().getName(), rows);
        }
        rows.put(keyOf(row), row);
    }

    synchronized void deleteAll(Class<? extends RealmObject> clazz) {
        tables.remove(clazz.getName());
    }

    /**
     * Detached copies of all stored objects of the class, in insertion order.
     */
    synchronized <E extends RealmObject> List<E> all(Class<E> clazz) {
        List<E> result = new ArrayList<>();
        LinkedHashMap<String, JsonObject> rows = tables.get(clazz.getName());
        if (rows != null) {
            for (JsonObject row : rows.values()) {
                // Each object is a new Gson-built copy; unlike Realm's managed results, changing
                // it changes nothing stored until it is passed to insertOrUpdate again.
                result.add(gson.fromJson(row, clazz));
            }
        }
        return result;
    }

    synchronized List<JsonObject> rows(Class<? extends RealmObject> clazz) {
        LinkedHashMap<String, JsonObject> rows = tables.get(clazz.getName());
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows.values());
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> E copy(E object) {
        return (E) gson.fromJson(gson.toJsonTree(object), object.getClass());
    }

    static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
