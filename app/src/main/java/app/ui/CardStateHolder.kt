package app.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Every field is Compose snapshot state, so any composable that reads one recomposes after it is
 * assigned.
 */
internal class CardStateHolder {
    var hostText by mutableStateOf("")
    var hostActive by mutableStateOf(false)
    /**
     * Ports and counts start as null rather than zero, which keeps an unset value distinct from 0.
     */
    var hostPort by mutableStateOf<UShort?>(null)
    var userText by mutableStateOf("")
    var userActive by mutableStateOf(false)
    var userPort by mutableStateOf<UShort?>(null)
    var passText by mutableStateOf("")
    var passActive by mutableStateOf(false)
    var connectionNumber by mutableStateOf<UInt?>(null)
    var connectionDevices by mutableStateOf("")
    var sessionLogSize by mutableStateOf(false)
    var sessionLogServers by mutableStateOf<UInt?>(null)
}
