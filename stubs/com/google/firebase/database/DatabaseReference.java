// Stand-in for the Firebase Realtime Database client (not served here): a path in the process's
// tree. setValue stores an object by its public fields (null removes the node); a child of a stored
// object is its field. Single-value listeners are called on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> keys = new ArrayList<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    /**
     * Keys are not checked here, unlike Firebase, which throws on '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String path) {
        return new DatabaseReference(database, String.join("/", keys) + "/" + path);
    }

    /**
     * Writes at once to memory and returns nothing, unlike Firebase, whose setValue returns a Task
     * that completes when the server accepts the write.
     */
    public void setValue(Object value) {
        synchronized (database) {
            if (keys.isEmpty()) {
                database.root.entrySet().clear();
                if (value != null) {
                    new Gson().toJsonTree(value).getAsJsonObject().entrySet()
                            .forEach(e -> database.root.add(e.getKey(), e.getValue()));
                }
                return;
            }
            JsonObject parent = database.root;
            for (String key : keys.subList(0, keys.size() - 1)) {
                JsonElement next = parent.get(key);
                if (next == null || !next.isJsonObject()) {
                    if (value == null) {
                        return;
                    }
                    next = new JsonObject();
                    parent.add(key, next);
                }
                parent = next.getAsJsonObject();
            }
            String last = keys.get(keys.size() - 1);
            if (value == null) {
                parent.remove(last);
            } else {
                parent.add(last, new Gson().toJsonTree(value));
            }
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement value;
        synchronized (database) {
            value = database.root;
            for (String key : keys) {
                value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
            }
            value = value == null ? null : value.deepCopy();
        }
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
