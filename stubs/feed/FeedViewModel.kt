// Stands for: a view model whose update flow a merged step resets. Nothing on the app's paths reaches them.
package feed

import kotlinx.coroutines.flow.FlowCollector

interface FeedViewModel {
    val updates: FlowCollector<List<Any?>>
}
