// Small working replacement for the Firebase Realtime Database: a path in the tree. setValue stores
// the object's fields there; a single-value listener is answered on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Resolves its slash-separated path against the one in-process JSON tree.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /**
     * Writes straight into memory and returns nothing, unlike Firebase, whose setValue returns a
     * Task and syncs with its server.
     */
    public void setValue(Object value) {
        String[] keys = keys();
        JsonObject node = database.root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof JsonObject)) {
                node.add(keys[i], new JsonObject());
            }
            node = node.getAsJsonObject(keys[i]);
        }
        node.add(keys[keys.length - 1], new Gson().toJsonTree(value));
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onDataChange(new DataSnapshot(read()));
            }
        });
    }

    private JsonElement read() {
        JsonElement node = database.root;
        for (String key : keys()) {
            node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
        }
        return node;
    }

    private String[] keys() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
