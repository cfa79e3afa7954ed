// Stand-in for firebase-database's Query (com.google.firebase.database), a cloud service no registry here
// serves: the children of a location, ordered by a child's value, filtered to those equal to a value and
// limited to the last n. Listeners are called on the main thread when added and after every change there.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    final String orderByChild;
    final boolean hasEqualTo;
    final Object equalTo;
    final int limitToLast;

    Query(FirebaseDatabase database, List<String> path, String orderByChild, boolean hasEqualTo, Object equalTo, int limitToLast) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.hasEqualTo = hasEqualTo;
        this.equalTo = equalTo;
        this.limitToLast = limitToLast;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, hasEqualTo, equalTo, limitToLast);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderByChild, true, value, limitToLast);
    }

    public Query limitToLast(int limit) {
        return new Query(database, path, orderByChild, hasEqualTo, equalTo, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.store.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.store.listen(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        // Drops this listener from every location and query it was added to, not only from this
        // one as Firebase does.
        database.store.unlisten(listener);
    }

    DataSnapshot snapshot() {
        DatabaseReference ref = new DatabaseReference(database, path);
        Object value = database.store.get(path);
        // Without orderByChild an equalTo is not applied at all here, while Firebase still
        // filters, using its default ordering.
        if (orderByChild == null || !(value instanceof Map)) {
            return new DataSnapshot(ref, limit(value));
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            Object key = childValue(entry.getValue());
            if (!hasEqualTo || LocalStore.compare(key, equalTo) == 0) children.add(entry);
        }
        children.sort((a, b) -> {
            int byChild = LocalStore.compare(childValue(a.getValue()), childValue(b.getValue()));
            return byChild != 0 ? byChild : LocalStore.compareKeys(a.getKey(), b.getKey());
        });
        Map<String, Object> ordered = new LinkedHashMap<>();
        for (int i = Math.max(0, limitToLast > 0 ? children.size() - limitToLast : 0); i < children.size(); i++) {
            ordered.put(children.get(i).getKey(), children.get(i).getValue());
        }
        return new DataSnapshot(ref, ordered.isEmpty() ? null : ordered);
    }

    private Object limit(Object value) {
        if (limitToLast <= 0 || !(value instanceof Map)) return value;
        List<String> keys = new ArrayList<>(((Map<String, Object>) value).keySet());
        Map<String, Object> last = new LinkedHashMap<>();
        for (String key : keys.subList(Math.max(0, keys.size() - limitToLast), keys.size())) {
            last.put(key, ((Map<String, Object>) value).get(key));
        }
        return last;
    }

    private Object childValue(Object child) {
        Object value = child;
        for (String part : LocalStore.split(orderByChild)) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(part) : null;
        }
        return value;
    }
}
