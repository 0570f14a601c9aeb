// Stand-in for the Firebase Realtime Database's DatabaseReference (not served here): every path
// is empty, so a listener gets one snapshot with no children.
package com.google.firebase.database;

public class DatabaseReference {
    public DatabaseReference child(String path) {
        return new DatabaseReference();
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Calls back synchronously.
        listener.onDataChange(new DataSnapshot());
        return listener;
    }
}
