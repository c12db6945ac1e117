// Stand-in for Firebase A/B testing's component factory (AbtRegistrar.a); no job of the app reaches it.
package com.google.firebase.abt.component;

public class AbtRegistrar {
    public static Object a(Object container) {
        return new Object();
    }
}
