// Stands for: the read set of compose-runtime's snapshotFlow (a MutableScatterSet), as the merged
// runtime lambda s_2 casts its target. Nothing on the app's paths reaches it.
package state

interface StateReader
