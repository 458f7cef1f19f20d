package app.ui

import androidx.compose.ui.graphics.Color

/**
 * The traffic graph's colours: received in the card's "received" green, sent in its "sent" red.
 */
object TrafficColors {
    val received = Color(0xFF388E3C)
    val sent = Color(0xFFD32F2F)
}
