// Stand-in for Firebase's AnalyticsConnector (renamed analytics.EventConnector) that library/version/ComponentHolder logs to; no job of the app reaches it.
package analytics;

public interface EventConnector {
}
