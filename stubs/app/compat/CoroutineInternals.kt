// Stands for: private lambdas of kotlin/kotlinx.coroutines context folds (CombinedContext.toString,
// CoroutineContext.plus, the copyable-element folds, the debug weak map, SafeCollector's size
// check), which R8 merged into an app lambda class. Nothing on the app's paths reaches them.
package app.compat

import kotlin.coroutines.CoroutineContext

object CombinedContext {
    @JvmStatic fun b(acc: String?, element: CoroutineContext.Element?): Any? =
        if (acc.isNullOrEmpty()) element.toString() else "$acc, $element"
}

object CoroutineContextDefaults {
    @JvmStatic fun a(acc: CoroutineContext?, element: CoroutineContext.Element?): Any? =
        acc!!.minusKey(element!!.key) + element
}

object CoroutineContextKt {
    @JvmStatic fun c(acc: Boolean?, element: CoroutineContext.Element?): Any? =
        acc == true || element is kotlinx.coroutines.CopyableThreadContextElement<*>

    @JvmStatic fun b(acc: CoroutineContext?, element: CoroutineContext.Element?): Any? =
        acc!! + (if (element is kotlinx.coroutines.CopyableThreadContextElement<*>) element.copyForChild() else element!!)
}

object ConcurrentWeakMap {
    @JvmStatic fun a(key: Any?, value: Any?): Any? = null
    @JvmStatic fun b(key: Any?, value: Any?): Any? = null
}

object SafeCollector {
    @JvmStatic fun a(count: Int?, element: CoroutineContext.Element?): Any? = count!! + 1
}
