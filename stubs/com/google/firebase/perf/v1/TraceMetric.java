// Stand-in for Firebase Performance's TraceMetric (and its Builder); no job of the app reaches it.
package com.google.firebase.perf.v1;

public class TraceMetric {
    public static class Builder {
    }
}
