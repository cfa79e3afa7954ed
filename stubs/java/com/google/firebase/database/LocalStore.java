// Part of the firebase-database stand-in (com.google.firebase.database), a cloud service no registry here
// serves: the in-memory tree (maps of maps; leaves are strings, numbers and booleans), the listeners, and the
// mapping between objects and that tree (through Gson, by field).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class LocalStore {
    private static final Gson GSON = new Gson();
    private final Map<String, Object> root = new TreeMap<>(LocalStore::compareKeys);
    private final List<Object[]> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        if (path != null) {
            for (String part : path.split("/")) if (!part.isEmpty()) parts.add(part);
        }
        return parts;
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String part : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(part);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    void set(List<String> path, Object value) {
        synchronized (this) {
            if (path.isEmpty()) {
                root.clear();
                if (value instanceof Map) root.putAll((Map<String, Object>) value);
            } else {
                Map<String, Object> node = root;
                List<Map<String, Object>> parents = new ArrayList<>();
                for (String part : path.subList(0, path.size() - 1)) {
                    parents.add(node);
                    Object next = node.get(part);
                    if (!(next instanceof Map)) {
                        next = new TreeMap<String, Object>(LocalStore::compareKeys);
                        node.put(part, next);
                    }
                    node = (Map<String, Object>) next;
                }
                String last = path.get(path.size() - 1);
                if (value == null) node.remove(last); else node.put(last, value);
                for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    parents.get(i).remove(path.get(i));
                    node = parents.get(i);
                }
            }
        }
        notifyChanged(path);
    }

    void listen(Query query, ValueEventListener listener, boolean once) {
        if (!once) {
            synchronized (this) {
                listeners.add(new Object[]{query, listener});
            }
        }
        main.post(() -> listener.onDataChange(query.snapshot()));
    }

    synchronized void unlisten(ValueEventListener listener) {
        for (Iterator<Object[]> it = listeners.iterator(); it.hasNext(); ) {
            if (it.next()[1] == listener) it.remove();
        }
    }

    private void notifyChanged(List<String> changed) {
        List<Object[]> affected = new ArrayList<>();
        synchronized (this) {
            for (Object[] registration : listeners) {
                List<String> path = ((Query) registration[0]).path;
                int common = Math.min(path.size(), changed.size());
                // Every listener above or below the written path is called, even where its value
                // is unchanged, while Firebase raises a value event only when the data it watches
                // changes.
                if (path.subList(0, common).equals(changed.subList(0, common))) affected.add(registration);
            }
        }
        for (Object[] registration : affected) {
            Query query = (Query) registration[0];
            ValueEventListener listener = (ValueEventListener) registration[1];
            main.post(() -> {
                boolean stillListening;
                synchronized (this) {
                    stillListening = listeners.contains(registration);
                }
                if (stillListening) listener.onDataChange(query.snapshot());
            });
        }
    }

    /** Keys in the database's order: integer keys first (by number), then the rest as strings. */
    static int compareKeys(String a, String b) {
        // Any key of up to ten digits counts as a number here, while Firebase puts only 32-bit
        // integer keys first, so a key such as 9999999999 sorts differently.
        boolean aNum = a.matches("-?\\d{1,10}"), bNum = b.matches("-?\\d{1,10}");
        if (aNum && bNum) return Long.compare(Long.parseLong(a), Long.parseLong(b));
        if (aNum != bNum) return aNum ? -1 : 1;
        return a.compareTo(b);
    }

    /** Values in the database's order: null, false, true, numbers, strings, then objects. */
    static int compare(Object a, Object b) {
        int rankA = rank(a), rankB = rank(b);
        if (rankA != rankB) return Integer.compare(rankA, rankB);
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return (Boolean) value ? 2 : 1;
        if (value instanceof Number) return 3;
        if (value instanceof String) return 4;
        return 5;
    }

    /** An object as the tree holds it: maps, lists, strings, numbers and booleans; null for nothing. */
    static Object toPlain(Object value) {
        if (value == null) return null;
        // Goes through Gson, so every non-transient field is written, private ones included, and
        // getters, @Exclude and @PropertyName play no part; Firebase maps public fields and getter
        // and setter pairs.
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonObject()) {
            Map<String, Object> map = new TreeMap<>(LocalStore::compareKeys);
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) map.put(entry.getKey(), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (json.isJsonArray()) {
            Map<String, Object> map = new TreeMap<>(LocalStore::compareKeys);
            JsonArray array = (JsonArray) json;
            for (int i = 0; i < array.size(); i++) {
                Object child = fromJson(array.get(i));
                if (child != null) map.put(String.valueOf(i), child);
            }
            return map.isEmpty() ? null : map;
        }
        JsonPrimitive primitive = (JsonPrimitive) json;
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            return number.stripTrailingZeros().scale() <= 0 ? (Object) number.longValue() : (Object) number.doubleValue();
        }
        return primitive.getAsString();
    }

    static <T> T toObject(Object value, Class<T> type) {
        return GSON.fromJson(toJson(value), type);
    }

    /** Maps whose keys are 0..n-1 are read back as lists, as the database does. */
    private static JsonElement toJson(Object value) {
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            boolean isList = !map.isEmpty();
            int i = 0;
            // Only keys exactly 0..n-1 make a list here; Firebase also reads a map as an array
            // when more than half the indexes up to its highest key are present, filling the gaps
            // with null.
            for (Object key : map.keySet()) isList &= String.valueOf(i++).equals(key);
            if (isList) {
                JsonArray array = new JsonArray();
                for (Object child : map.values()) array.add(toJson(child));
                return array;
            }
            JsonObject object = new JsonObject();
            for (Map.Entry<?, ?> entry : map.entrySet()) object.add(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            return object;
        }
        return GSON.toJsonTree(value);
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        return copy;
    }
}
