// Stand-in for the Firebase Realtime Database's value listener `p` (not served here).
package com.google.firebase.database;

public interface p {
    void onDataChange(a dataSnapshot);

    void onCancelled(b databaseError);
}
