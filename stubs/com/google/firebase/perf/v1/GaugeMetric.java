// Stand-in for Firebase Performance's GaugeMetric; no job of the app reaches it.
package com.google.firebase.perf.v1;

public class GaugeMetric {
}
