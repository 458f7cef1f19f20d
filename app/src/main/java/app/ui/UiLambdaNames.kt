package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compat.compose

/** The connections list (ActionHandler kind 0) under the name the merged UiLambda uses. */
typealias ConnectionsListContent = ActionHandler

/** TrafficState's counts under the names the lowered connections content reads. */
val TrafficState.activeConnections get() = receivedBytes
val TrafficState.linkedDevicesWithActiveConnections get() = sentBytes

/** StatCard as lowered code calls it, with its Composer. */
fun StatCard(label: String, value: String, modifier: Modifier, composer: Composer, changed: Int) =
    composer.compose { StatCard(label, value, modifier) }
