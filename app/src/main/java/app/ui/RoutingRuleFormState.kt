package app.ui

import androidx.compose.runtime.mutableStateOf

/**
 * The new routing rule form: for the from host, from port, to host and to port, the text, its
 * error flag and its error text. Every field is Compose snapshot state, so any composable that
 * reads one recomposes after it is assigned.
 */
class RoutingRuleFormState {
    val fromHost = mutableStateOf("")
    val fromHostError = mutableStateOf(false)
    /**
     * Error texts start as null: no message is shown until a check fails.
     */
    val fromHostErrorText = mutableStateOf<String?>(null)
    val fromPort = mutableStateOf("")
    val fromPortError = mutableStateOf(false)
    val fromPortErrorText = mutableStateOf<String?>(null)
    val toHost = mutableStateOf("")
    val toHostError = mutableStateOf(false)
    val toHostErrorText = mutableStateOf<String?>(null)
    val toPort = mutableStateOf("")
    val toPortError = mutableStateOf(false)
    val toPortErrorText = mutableStateOf<String?>(null)
}
