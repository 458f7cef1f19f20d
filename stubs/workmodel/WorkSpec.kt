// Stand-in: WorkManager internals (androidx.work, R8-renamed) inlined in work/constraints. Only the
// members those controllers call, with no behaviour. Nothing on the app's paths reaches them.
// Stands for WorkManager's WorkSpec and its Constraints.
package workmodel

class WorkSpec(@JvmField val id: String, @JvmField val constraints: Constraints) {
    class Constraints(
        @JvmField val requiredNetworkType: Int,
        @JvmField val requiresCharging: Boolean,
        @JvmField val requiresBatteryNotLow: Boolean,
        @JvmField val requiresStorageNotLow: Boolean,
    )
}
