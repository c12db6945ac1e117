// Stand-in for a library configuration map (renamed config.MapConfig) copied by inputcontent/SessionCoordinator; no job of the app reaches it.
package config

class MapConfig(@JvmField val values: Map<Any?, Any?>)
