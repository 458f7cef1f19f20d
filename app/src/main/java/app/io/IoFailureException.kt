/*
 * IOException carrying a message and a cause; the Int argument is dropped.
 */
package app.io

import java.io.IOException

class IoFailureException : IOException {
    constructor(message: String, value: Int) : super(message, null)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
