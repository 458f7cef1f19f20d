/*
 * Holds an owner object with a Long composite key, compared by value.
 */
package app.compose

import d8.t1

data class BackHandlerInfo(
    val owner: Any,
    val compositeKey: Long
) : t1()
