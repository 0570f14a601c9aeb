// Stand-in for the Firebase Realtime Database's entry type `g_2` (not served here): b() gives the
// database, e() its root.
package com.google.firebase.database;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 b() {
        return INSTANCE;
    }

    public d_2 e() {
        return new d_2();
    }
}
