// Stand-in for Firebase Performance's PerfSession; no job of the app reaches it.
package com.google.firebase.perf.session;

public class PerfSession {
}
