/*
 * Holds observable traffic counters as Long state plus a per-host map of port lists, which is
 * replaced as a whole to notify readers.
 */
package app.ui

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

class TrafficState {
    val activeConnections = mutableLongStateOf(0L)
    val linkedDevicesWithActiveConnections = mutableLongStateOf(0L)
    val portsByHost = mutableStateOf(emptyMap<String, List<Int>>())
}
