// Stand-in for datatransport's ForcedSender: holds the transport whose events are sent at once.
package sender

class ForcedSender(val transport: Any?)
