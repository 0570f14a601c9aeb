// Stand-in for the Firebase Realtime Database's reference type `d_2` (not served here): every path
// is empty, so a listener gets one snapshot with no children.
package com.google.firebase.database;

public class d_2 {
    public d_2 e(String path) {
        return new d_2();
    }

    public p b(p listener) {
        listener.onDataChange(new a());
        return listener;
    }
}
