package sessions

import app.session.ProxySession

/**
 * The sessions of one running proxy, oldest first. Readers and writers lock on the store itself.
 */
class SessionStore {
    val entries: MutableList<ProxySession> = ArrayList()

    fun add(session: ProxySession) {
        synchronized(this) { entries.add(session) }
    }
}
