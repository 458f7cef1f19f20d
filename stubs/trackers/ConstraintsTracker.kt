// Stand-in: WorkManager internals (androidx.work, R8-renamed) inlined in work/constraints. Only the
// members those controllers call, with no behaviour. Nothing on the app's paths reaches them.
// Stands for WorkManager's ConstraintTracker: its listeners, lock and current state.
package trackers

abstract class ConstraintsTracker {
    @JvmField val lock: Any = Any()
    @JvmField val listeners: MutableSet<Any?> = LinkedHashSet()
    @JvmField var currentState: Any? = null

    abstract fun getInitialState(): Any?
    abstract fun startTracking()
    abstract fun removeListener(listener: Any?)

    companion object {
        @JvmField val TAG: String = "ConstraintTracker"
    }
}
