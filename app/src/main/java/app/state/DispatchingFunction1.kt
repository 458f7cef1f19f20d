package app.state

import app.session.ProxySession
import app.ui.AddressSearchState

/**
 * One-argument lambdas merged into one class; 10 tells whether a session's server is the one the
 * session log's filter selects.
 */
class DispatchingFunction1(private val captured: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        (p1 as ProxySession).unresolvedServer == (captured as AddressSearchState).searchText.value
}
