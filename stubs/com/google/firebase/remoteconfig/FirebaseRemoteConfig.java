// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here): only named as a
// field type.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
}
