// Stands for: DataTransport's TransportContext builder (name, priority, extras). Nothing on the app's paths reaches them.
package v4

class TransportEventBuilder {
    var second: ByteArray? = null
    var third: Any? = null

    fun setName(name: String?): TransportEventBuilder = TODO()
    fun build(): Any? = TODO()

    companion object {
        fun newBuilder(): TransportEventBuilder = TODO()
    }
}
