/*
 * Holds observable search state: the selected keys, the query text (which starts as allText) and
 * the listed ProxySession entries.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import app.session.ProxySession

class AddressSearchState(
    val allText: String
) {
    val selectedItems = mutableStateOf(emptySet<String>())
    val searchText = mutableStateOf(allText)
    val entries = mutableStateOf(emptyList<ProxySession>())
}
