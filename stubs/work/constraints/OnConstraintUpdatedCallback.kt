// Stand-in: WorkManager internals (androidx.work, R8-renamed) inlined in work/constraints. Only the
// members those controllers call, with no behaviour. Nothing on the app's paths reaches them.
// Stands for WorkManager's OnConstraintUpdatedCallback, the controllers' listener type.
package work.constraints

interface OnConstraintUpdatedCallback
