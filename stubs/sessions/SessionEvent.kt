// Stand-in for Firebase Sessions' SessionEvent (renamed sessions.SessionEvent); no job of the app reaches it.
package sessions

class SessionEvent(@JvmField val sessionId: String, @JvmField val timestampMicros: Long)
