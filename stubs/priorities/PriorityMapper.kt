// Stands for: DataTransport's PriorityMapping. Nothing on the app's paths reaches them.
package priorities

object PriorityMapper {
    fun fromValue(value: Int): Any? = TODO()
}
