// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served by the
// registry): the database is a local JSON file, named by the system property
// "firebase.database.file" (default stubs/data/database.json); its top-level keys are the nodes.
package com.google.firebase.database;

public class FirebaseDatabase {
    public static final String DATA_FILE_PROPERTY = "firebase.database.file";
    public static final String DEFAULT_DATA_FILE = "stubs/data/database.json";

    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    static String dataFile() {
        return System.getProperty(DATA_FILE_PROPERTY, DEFAULT_DATA_FILE);
    }
}
