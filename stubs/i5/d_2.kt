// Stand-in for Remote Config's ConfigContainer (renamed i5.d_2) read by
// installation.DispatchRunnable kind 12 (library code no job reaches): b = configs,
// e = personalization metadata.
package i5

import org.json.JSONObject

class d_2(@JvmField val b: JSONObject, @JvmField val e: JSONObject)
