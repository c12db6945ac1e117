// Stand-ins for datatransport's Encoding, Priority-tagged Event and the transport factory
// (renamed transport.EventEncoding / EventPriority / TransportEvent / TransportSource) used by
// inputcontent/SessionCoordinator's session-event role; no job of the app reaches them.
package transport

class EventEncoding(@JvmField val name: String)

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }

class TransportEvent(@JvmField val payload: Any?, @JvmField val priority: EventPriority, @JvmField val context: Any?)

interface TransportSource
