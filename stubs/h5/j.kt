// Stand-in for Remote Config's Personalization (renamed h5.j) used by installation.DispatchRunnable
// kind 12 (library code no job reaches): a = its state, holding the analytics-connector provider
// (n) and the map of logged choice ids per arm key (o).
package h5

class j(@JvmField val a: State) {
    class State(@JvmField val n: W4.b_2<*>) {
        @JvmField
        val o: MutableMap<String, String> = java.util.HashMap()
    }
}
