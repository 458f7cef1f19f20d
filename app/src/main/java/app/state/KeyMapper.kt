package app.state

import java.util.function.Function

/**
 * A stream mapping step running an app lambda: the device of a connection, the server of a session.
 */
class KeyMapper(private val mapper: (Any?) -> Any?, private val kind: Int) : Function<Any?, Any?> {
    override fun apply(value: Any?): Any? = mapper(value)
}
