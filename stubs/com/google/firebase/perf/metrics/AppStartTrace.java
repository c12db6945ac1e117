// Stand-in for Firebase Performance's AppStartTrace (c: log the app-start trace); no job of the app reaches it.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.v1.TraceMetric;

public class AppStartTrace {
    public TraceMetric.Builder lastTrace;

    public static void c(AppStartTrace trace, TraceMetric.Builder builder) {
        trace.lastTrace = builder;
    }
}
