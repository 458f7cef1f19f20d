// Stands for: Gson's last-resort UnsafeAllocator, chosen when the runtime offers no allocation
// strategy. Nothing on the app's paths reaches it.
package allocation

class ActionFactory : InstanceAllocator() {
    override fun allocate(type: Class<*>): Any = TODO()
}
