// Part of the stand-in for com.google.firebase:firebase-database, which the registry does not serve: the database
// of this one device, a JSON tree in the app's files (files/firebase-database.json of the context that FirebaseApp
// holds), read on first use and saved after every write.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class LocalStore {

    /** Keys that are array indices come first, in numeric order, then the others in string order. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        long ia = index(a);
        long ib = index(b);
        if (ia >= 0 && ib >= 0) return Long.compare(ia, ib);
        if (ia >= 0) return -1;
        if (ib >= 0) return 1;
        return a.compareTo(b);
    };

    private File file;
    private boolean loaded;
    /** A TreeMap for a location with children, a String, Long, Double or Boolean for a value, null for none. */
    private Object root;

    synchronized Object read(String path) throws IOException {
        return at(root(), path);
    }

    synchronized void write(String path, Object value) throws IOException {
        root = put(root(), segments(path), 0, fromValue(value));
        File tmp = new File(file.getPath() + ".tmp");
        try {
            Files.write(tmp.toPath(), new Gson().toJson(root).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // What is on disk stays the database: read it again on the next call.
            loaded = false;
            throw e;
        }
    }

    private Object root() throws IOException {
        if (!loaded) {
            file = new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-database.json");
            root = file.exists()
                    ? fromJson(JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)))
                    : null;
            loaded = true;
        }
        return root;
    }

    /** The node at a slash-separated path below node, or null. */
    static Object at(Object node, String path) {
        for (String segment : segments(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    private static Object put(Object node, List<String> segments, int i, Object value) {
        if (i == segments.size()) return value;
        TreeMap<String, Object> children = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<>(KEY_ORDER);
        Object child = put(children.get(segments.get(i)), segments, i + 1, value);
        if (child == null) children.remove(segments.get(i));
        else children.put(segments.get(i), child);
        return children.isEmpty() ? null : children;
    }

    private static List<String> segments(String path) {
        List<String> out = new ArrayList<>(Arrays.asList(path.split("/")));
        out.removeIf(String::isEmpty);
        return out;
    }

    private static long index(String key) {
        if (key.isEmpty() || key.length() > 10 || (key.length() > 1 && key.charAt(0) == '0')) return -1;
        for (int i = 0; i < key.length(); i++) {
            if (!Character.isDigit(key.charAt(i))) return -1;
        }
        return Long.parseLong(key);
    }

    /** A caller's value as a node: maps keep their keys, lists are keyed by index, null and empty are dropped. */
    private static Object fromValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (value instanceof Double || value instanceof Float) {
                double d = n.doubleValue();
                return d == Math.rint(d) && Math.abs(d) < 9.0e18 ? (Object) (long) d : (Object) d;
            }
            return n.longValue();
        }
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = fromValue(e.getValue());
                if (child != null) children.put(String.valueOf(e.getKey()), child);
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object child = fromValue(list.get(i));
                if (child != null) children.put(String.valueOf(i), child);
            }
        } else {
            throw new IllegalArgumentException("Cannot store a " + value.getClass().getName());
        }
        return children.isEmpty() ? null : children;
    }

    /** A node as the caller sees it: a list where the keys are indices that fill at least half of it. */
    static Object toValue(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> children = (Map<String, Object>) node;
        long max = -1;
        for (String key : children.keySet()) {
            long i = index(key);
            if (i < 0) {
                max = -1;
                break;
            }
            max = Math.max(max, i);
        }
        if (max >= 0 && max < 2L * children.size()) {
            ArrayList<Object> list = new ArrayList<>();
            for (long i = 0; i <= max; i++) list.add(toValue(children.get(String.valueOf(i))));
            return list;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> e : children.entrySet()) map.put(e.getKey(), toValue(e.getValue()));
        return map;
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                Object child = fromJson(e.getValue());
                if (child != null) children.put(e.getKey(), child);
            }
            return children.isEmpty() ? null : children;
        }
        if (!json.isJsonPrimitive()) return null;
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        String number = p.getAsString();
        try {
            return Long.parseLong(number);
        } catch (NumberFormatException e) {
            return Double.parseDouble(number);
        }
    }
}
