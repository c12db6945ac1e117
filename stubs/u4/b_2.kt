// Stand-in for Firebase's AnalyticsConnector (renamed u4.b_2) read by installation.DispatchRunnable
// kind 12 (library code no job reaches).
package u4

interface b_2
