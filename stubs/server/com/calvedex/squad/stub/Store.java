// Part of the stand-in back-end (see StubServer): the in-memory store, named collections of JSON objects,
// seeded from the JSON files in stubs/seed/ (each file an object: collection name -> array of objects).
package com.calvedex.squad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {
    private final Map<String, List<JsonObject>> collections = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    static Store load(String dir) throws IOException {
        Store store = new Store();
        store.fill(dir);
        return store;
    }

    /** Back to the seed: drops what callers added or changed and reads the seed files again. */
    synchronized void reset(String dir) throws IOException {
        collections.clear();
        fill(dir);
    }

    private void fill(String dir) throws IOException {
        File[] files = new File(dir).listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) list(e.getKey()).add(item.getAsJsonObject());
            }
        }
    }

    /** The collection, created empty when new; callers may change it (synchronize on it when iterating). */
    public synchronized List<JsonObject> list(String name) {
        return collections.computeIfAbsent(name, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    public JsonArray array(String name) {
        JsonArray a = new JsonArray();
        synchronized (list(name)) {
            for (JsonObject o : list(name)) a.add(o);
        }
        return a;
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** Adds the object, giving it a fresh number under idField when it has none (or 0); returns it. */
    public JsonObject add(String name, String idField, JsonObject o) {
        if (idField != null && (!o.has(idField) || o.get(idField).isJsonNull() || "0".equals(o.get(idField).getAsString()))) {
            o.addProperty(idField, nextId());
        }
        list(name).add(o);
        return o;
    }

    public List<JsonObject> find(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (list(name)) {
            for (JsonObject o : list(name)) {
                if (matches(o, field, value)) out.add(o);
            }
        }
        return out;
    }

    public JsonObject first(String name, String field, String value) {
        List<JsonObject> all = find(name, field, value);
        return all.isEmpty() ? null : all.get(0);
    }

    public int remove(String name, String field, String value) {
        List<JsonObject> l = list(name);
        synchronized (l) {
            int before = l.size();
            l.removeIf(o -> matches(o, field, value));
            return before - l.size();
        }
    }

    private static boolean matches(JsonObject o, String field, String value) {
        JsonElement v = o.get(field);
        return v != null && !v.isJsonNull() && v.isJsonPrimitive() && v.getAsString().equalsIgnoreCase(String.valueOf(value));
    }
}
