/*
 * Polls EveryProxyService once a second and writes the results into a Compose state object, with
 * the mode choosing between a client summary and a session list. The state must hold a
 * TrafficState for mode 0 and an AddressSearchState otherwise, or the cast throws. The do-while
 * runs its body at least once, but a null service returns before the first pass.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.daldalix.everyproxy.model.ProxyConfig
import app.flags.SortComparator
import app.service.FilterPredicate
import app.session.ProxySession
import app.state.DispatchingFunction1
import com.daldalix.everyproxy.service.EveryProxyService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PollingCoroutine(
    private val service: EveryProxyService?,
    private val proxy: ProxyConfig,
    private val state: MutableState<Any>,
    private val mode: Int
) {
    // Refreshes the state once a second while the scope is active
    suspend fun run(scope: CoroutineScope) {
        when (mode) {
            0 -> pollClients(scope)
            else -> pollSessions(scope)
        }
    }

    private suspend fun pollClients(scope: CoroutineScope) {
        val svc = service ?: return
        do {
            // A null result skips the update for this pass, but the delay still runs, so the
            // previous values stay shown.
            svc.getConnectedClientKeys(proxy)?.let { summary ->
                (state.value as TrafficState).apply {
                    // Counts entries, while the device count counts hosts: 5 entries across 2 hosts give
                    // 5 and 2.
                    activeConnections.longValue = summary.size.toLong()
                    // Ports are de-duplicated per host and the hosts are sorted:
                    // (b,443),(a,80),(a,80) gives a→[80], b→[443].
                    val byHost = summary
                        .groupBy { it.host }
                        .mapValues { entry ->
                            entry.value.map { it.port }.distinct()
                        }
                        .toSortedMap()
                    portsByHost.value = byHost
                    linkedDevicesWithActiveConnections.longValue = byHost.size.toLong()
                }
            }
            delay(1000L)
        } while (scope.isActive)
    }

    private suspend fun pollSessions(scope: CoroutineScope) {
        val svc = service ?: return
        do {
            svc.getConnectedClients(proxy)?.let { sessions ->
                (state.value as AddressSearchState).apply {
                    val origin = allText
                    // The set always contains allText plus each non-null unresolved server once;
                    // servers x, null, x give {allText, x}.
                    selectedItems.value = setOf(origin) + sessions.filter { session: ProxySession ->
                        session.unresolvedServer != null
                    }.map { it.unresolvedServer }
                        .filterNotNull()
                        .distinct()
                    // When the search text equals allText, every session is listed; otherwise only
                    // the sessions that pass the predicate are kept, and each branch sorts with
                    // its own comparator.
                    entries.value = (if (origin == searchText.value) sessions.sortedWith(
                        SortComparator(3)
                    ) else sessions.filter(
                        FilterPredicate(DispatchingFunction1(this, 10))::test
                    ).sortedWith(SortComparator(4)))
                }
            }
            delay(1000L)
        } while (scope.isActive)
    }
}
