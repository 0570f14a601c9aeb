// Stand-in for the Firebase Realtime Database's DataSnapshot (not served here): the database holds
// no data, so a snapshot has no children and no value.
package com.google.firebase.database;

import java.util.Collections;

public class DataSnapshot {
    public Iterable<DataSnapshot> getChildren() {
        return Collections.emptyList();
    }

    public <T> T getValue(Class<T> valueType) {
        return null;
    }
}
