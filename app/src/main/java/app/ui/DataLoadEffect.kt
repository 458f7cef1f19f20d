/*
 * Two suspend helpers fill Compose state: one loads a list through ListLoader on the IO
 * dispatcher, and the other sets a flag after fifteen seconds.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.state.ListLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun DataLoadEffect(dataLoadedField: MutableState<List<*>?>) {
    val results: List<*> =
        withContext(Dispatchers.IO, ListLoader(2, 2, null)) as List<*>
    dataLoadedField.value = results
}

suspend fun DataLoadEffectDelay(dataLoadedField: MutableState<Boolean?>) {
    delay(15000)
    dataLoadedField.value = true
}
