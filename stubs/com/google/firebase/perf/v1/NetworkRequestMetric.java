// Stand-in for Firebase Performance's NetworkRequestMetric; no job of the app reaches it.
package com.google.firebase.perf.v1;

public class NetworkRequestMetric {
}
