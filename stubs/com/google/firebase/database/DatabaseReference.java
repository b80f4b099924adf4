// Stand-in for Firebase Realtime Database's DatabaseReference and Query (com.google.firebase.database): child(path) a
// child path; setValue(value) sets a bean (properties by getters and public fields), map or plain value there (null
// removes it); orderByChild(field) orders the children by that field, limitToLast(n) keeps the last n;
// addValueEventListener calls the listener now and after each change at or under the path,
// addListenerForSingleValueEvent once. Listeners run on the main thread.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.StubStore;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private static final List<Object[]> kept = new ArrayList<>();
    private final String path, order;
    private final int limit;

    DatabaseReference(String path, String order, int limit) {
        this.path = path;
        this.order = order;
        this.limit = limit;
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(path.isEmpty() ? child : path + "/" + child, null, 0);
    }

    public DatabaseReference orderByChild(String field) {
        return new DatabaseReference(path, field, limit);
    }

    public DatabaseReference limitToLast(int last) {
        return new DatabaseReference(path, order, last);
    }

    public Task<Void> setValue(final Object value) {
        return StubStore.task(() -> {
            JSONObject root = StubStore.read("database"), node = root;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                if (!node.has(keys[i])) node.put(keys[i], new JSONObject());
                node = node.getJSONObject(keys[i]);
            }
            node.put(keys[keys.length - 1], toJson(value));
            StubStore.write("database", root);
            // Every listener at, above or under the path fires, even when the value is unchanged;
            // Firebase fires only on a real change.
            for (Object[] listener : new ArrayList<>(kept)) {
                String at = ((DatabaseReference) listener[0]).path + "/";
                if (at.startsWith(path + "/") || (path + "/").startsWith(at)) ((DatabaseReference) listener[0]).fire((ValueEventListener) listener[1]);
            }
            return null;
        });
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        kept.add(new Object[]{this, listener});
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        StubStore.post(() -> fire(listener));
    }

    private void fire(ValueEventListener listener) {
        Object value;
        try {
            value = StubStore.read("database");
            for (String key : path.split("/")) value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
            if (value instanceof JSONObject) value = query((JSONObject) value);
        } catch (Exception e) {
            listener.onCancelled(new DatabaseError());
            return;
        }
        // At the root the key is an empty string here, where Firebase gives null.
        listener.onDataChange(new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), value));
    }

    private JSONObject query(final JSONObject node) throws Exception {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = node.keys(); it.hasNext(); ) keys.add(it.next());
        Collections.sort(keys, (x, y) -> {
            Object a = order == null ? null : node.optJSONObject(x) == null ? null : node.optJSONObject(x).opt(order);
            Object b = order == null ? null : node.optJSONObject(y) == null ? null : node.optJSONObject(y).opt(order);
            // A number is compared with a string by its text, and a missing field counts as an
            // empty string; Firebase puts missing values first, then booleans, then numbers, then
            // strings.
            int byOrder = a instanceof Number && b instanceof Number ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
                    : String.valueOf(a == null ? "" : a).compareTo(String.valueOf(b == null ? "" : b));
            // Ties and unordered queries sort keys as text, so "10" comes before "9"; Firebase
            // sorts integer keys by number.
            return byOrder != 0 ? byOrder : x.compareTo(y);
        });
        JSONObject result = new JSONObject();
        // limitToLast(0) or a negative limit keeps every child here, where Firebase throws.
        for (String key : keys.subList(limit > 0 ? Math.max(0, keys.size() - limit) : 0, keys.size())) result.put(key, node.get(key));
        return result;
    }

    private static Object toJson(Object value) throws Exception {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) return value;
        JSONObject json = new JSONObject();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) json.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            return json;
        }
        for (Method getter : value.getClass().getMethods()) {
            if (getter.getParameterTypes().length == 0 && getter.getDeclaringClass() != Object.class && getter.getName().matches("(get|is)[A-Z].*")) {
                json.put(DataSnapshot.property(getter.getName().replaceFirst("^(get|is)", "")), toJson(getter.invoke(value)));
            }
        }
        for (Field field : value.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) json.put(field.getName(), toJson(field.get(value)));
        }
        return json;
    }
}
