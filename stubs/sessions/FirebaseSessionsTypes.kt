// Stand-in for Firebase Sessions' component, registry and shared session repository (R8-renamed), only as far as app/net/NetUtils.kt names it (no job reaches it).
package sessions

class SessionComponent

class ViewHolderRegistry(val repositoryProvider: java.util.function.Supplier<Any>)

abstract class ToolbarTitle {
    abstract val needsUpdate: Boolean

    abstract fun update()
}
