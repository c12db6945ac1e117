// Stand-in for a Firebase common internal (FirebaseCommonRegistrar.a): makes a value safe for the SDK's user-agent string; no job of the app reaches it.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
