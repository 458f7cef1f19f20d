// Stands for: the private lambda bodies of compose-runtime (ComposerImpl, Recomposer, the movable
// content lambdas, snapshot-state policies, snapshotFlow, the nested movable-content map) that R8
// moved into static methods of the real classes; the runtime's merged lambda classes
// (androidx/compose/runtime/*_2) import these in place of the real classes. Nothing on the app's
// paths reaches them.
@file:Suppress("ClassName")

package app.compat

object ComposerImpl {
    @JvmStatic fun a(composer: Any?): Any? = TODO()
    @JvmStatic fun b(composer: Any?): Any? = TODO()
    @JvmStatic fun e(composer: Any?, value: Any?): Any? = TODO()
}

object Recomposer {
    @JvmStatic fun a(recomposer: Any?): Any? = TODO()
    @JvmStatic fun f(recomposer: Any?): Any? = TODO()
    @JvmStatic fun d(composition: Any?, value: Any?): Any? = TODO()
    @JvmStatic fun h(recomposer: Any?, cause: Throwable?): Any? = TODO()
}

object `Recomposer$recompositionRunner$2` {
    @JvmStatic fun a(recomposer: Any?, changed: Set<*>?, snapshot: Any?): Any? = TODO()
}

object `SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1` {
    @JvmStatic fun a(channel: Any?, changed: Set<*>?, snapshot: Any?): Any? = TODO()
    @JvmStatic fun b(reader: Any?, value: Any?): Any? = TODO()
}

/** The movableContentOf lambdas: each takes the content, its parameters, a Composer and flags. */
object MovableContentKt {
    @JvmStatic fun a(vararg args: Any?): Any? = TODO()
    @JvmStatic fun b(vararg args: Any?): Any? = TODO()
    @JvmStatic fun c(vararg args: Any?): Any? = TODO()
    @JvmStatic fun d(vararg args: Any?): Any? = TODO()
    @JvmStatic fun e(vararg args: Any?): Any? = TODO()
    @JvmStatic fun f(vararg args: Any?): Any? = TODO()
    @JvmStatic fun g(vararg args: Any?): Any? = TODO()
    @JvmStatic fun h(vararg args: Any?): Any? = TODO()
    @JvmStatic fun i(vararg args: Any?): Any? = TODO()
    @JvmStatic fun j(vararg args: Any?): Any? = TODO()
    @JvmStatic fun k(vararg args: Any?): Any? = TODO()
    @JvmStatic fun l(vararg args: Any?): Any? = TODO()
    @JvmStatic fun m(vararg args: Any?): Any? = TODO()
    @JvmStatic fun n(vararg args: Any?): Any? = TODO()
    @JvmStatic fun o(vararg args: Any?): Any? = TODO()
    @JvmStatic fun p(vararg args: Any?): Any? = TODO()
}

object MovableContentState {
    @JvmStatic fun a(state: Any?, reference: Any?): Any? = TODO()
}

object NestedContentMap {
    @JvmStatic fun a(reference: Any?, nested: Any?): Any? = TODO()
}

object SnapshotMutableStateImpl {
    @JvmStatic fun a(state: Any?, value: Any?): Any? = TODO()
}

object SnapshotMutableDoubleStateImpl {
    @JvmStatic fun a(state: Any?, value: Double?): Any? = TODO()
}

object SnapshotMutableFloatStateImpl {
    @JvmStatic fun a(state: Any?, value: Float?): Any? = TODO()
}

object SnapshotMutableIntStateImpl {
    @JvmStatic fun a(state: Any?, value: Int?): Any? = TODO()
}

object SnapshotMutableLongStateImpl {
    @JvmStatic fun a(state: Any?, value: Long?): Any? = TODO()
}

object EffectsKt {
    @JvmStatic fun a(effect: Any?, changed: Int, composer: Any?, flags: Int): Any? = TODO()
}
