// Stand-in for Remote Config's ConfigContainer read by
// installation.DispatchRunnable kind 12 (library code no job reaches): b = configs,
// e = personalization metadata.
package com.google.firebase.remoteconfig.internal

import org.json.JSONObject

class ConfigContainer(@JvmField val b: JSONObject, @JvmField val e: JSONObject)
