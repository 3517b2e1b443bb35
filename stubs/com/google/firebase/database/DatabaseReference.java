// Stand-in for Firebase Realtime Database's DatabaseReference: a listener gets the node's current
// value from the data file (read when it is added), delivered on the main looper like Firebase does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try (Reader reader = new InputStreamReader(new FileInputStream(FirebaseDatabase.dataFile()), StandardCharsets.UTF_8)) {
            JsonElement node = new JsonParser().parse(reader);
            for (String name : path.split("/")) {
                node = node != null && node.isJsonObject() ? ((JsonObject) node).get(name) : null;
            }
            DataSnapshot snapshot = new DataSnapshot(node);
            mainHandler.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            DatabaseError error = new DatabaseError(e.toString());
            mainHandler.post(() -> listener.onCancelled(error));
        }
        return listener;
    }
}
