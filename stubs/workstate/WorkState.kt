// Stand-in: WorkManager internals (androidx.work, R8-renamed) inlined in work/constraints. Only the
// members those controllers call, with no behaviour. Nothing on the app's paths reaches them.
// Stands for WorkManager's NetworkState, WorkConstraintsTracker (the callback) and its listener.
package workstate

import work.constraints.OnConstraintUpdatedCallback

class NetworkState(
    @JvmField val isConnected: Boolean,
    @JvmField val isValidated: Boolean,
    @JvmField val isMetered: Boolean,
    @JvmField val isNotRoaming: Boolean,
)

interface ConstraintsStateListener {
    fun onAllConstraintsMet(workSpecIds: List<*>)
    fun onAllConstraintsNotMet(workSpecIds: List<*>)
}

abstract class WorkConstraintsCallback : OnConstraintUpdatedCallback {
    @JvmField val lock: Any = Any()
    @JvmField var listener: ConstraintsStateListener? = null

    abstract fun areAllConstraintsMet(workSpecId: String): Boolean

    companion object {
        @JvmField val TAG: String = "WorkConstraintsTracker"
    }
}
