// Stand-in for Firebase Sessions' component factories (FirebaseSessionsRegistrar.a..f); no job of the app reaches it.
package com.google.firebase.sessions;

public class FirebaseSessionsRegistrar {
    public static Object a(Object container) { return new Object(); }
    public static Object b(Object container) { return new Object(); }
    public static Object c(Object container) { return new Object(); }
    public static Object d(Object container) { return new Object(); }
    public static Object e(Object container) { return new Object(); }
    public static Object f(Object container) { return new Object(); }
}
