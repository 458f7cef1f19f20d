package app.ui

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

class TrafficState {
    /**
     * Totals start at zero. The long-specialized state avoids boxing on each update.
     */
    val receivedBytes = mutableLongStateOf(0L)
    val sentBytes = mutableLongStateOf(0L)
    val trafficByApp = mutableStateOf(emptyMap<String, List<Int>>())
}
