// Stand-in for Firebase Remote Config's obfuscated config type `a` (not served here): only named
// as a field type.
package com.google.firebase.remoteconfig;

public class a {
}
