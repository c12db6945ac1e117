// Stand-in for Firebase Performance's TransportManager (c/d/f: queue a trace, network or gauge metric). There is no performance service in this build: metrics are counted only. no job of the app reaches it.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;

public class TransportManager {
    public int queued;

    public static void c(TransportManager manager, TraceMetric metric, ApplicationProcessState state) {
        manager.queued++;
    }

    public static void d(TransportManager manager, NetworkRequestMetric metric, ApplicationProcessState state) {
        manager.queued++;
    }

    public static void f(TransportManager manager, GaugeMetric metric, ApplicationProcessState state) {
        manager.queued++;
    }
}
