// Stands for: Firebase Sessions' session event, its JSON encoder and event type. Nothing on the app's paths reaches them.
package sessionevents

class SessionEvent

enum class SessionEventType { SESSION_START }

interface SessionEventEncoder {
    fun encode(event: SessionEvent): String

    companion object {
        lateinit var DEFAULT: SessionEventEncoder
    }
}
