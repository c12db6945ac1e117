// Stand-in for an AdMob request latency reporter (ad internal, renamed adsupport.AdRequestTimer) that library/version/ComponentHolder reports to; no job of the app reaches it.
package adsupport;

public class AdRequestTimer {
    /** Records request latencies. */
    public interface Tracker {
        void zzd(int code, long latencyMillis);

        void zze(int code, long latencyMillis, String message);
    }

    public final Tracker tracker;

    public AdRequestTimer(Tracker tracker) {
        this.tracker = tracker;
    }
}
