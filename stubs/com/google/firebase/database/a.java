// Stand-in for the Firebase Realtime Database's snapshot type `a` (not served here): the database
// holds no data, so a snapshot has no children and no value.
package com.google.firebase.database;

import java.util.Collections;

public class a {
    public Iterable<a> b() {
        return Collections.emptyList();
    }

    public <T> T e(Class<T> valueType) {
        return null;
    }
}
