// Stand-in for the Firebase Realtime Database's error type `b` (not served here).
package com.google.firebase.database;

public class b {
}
