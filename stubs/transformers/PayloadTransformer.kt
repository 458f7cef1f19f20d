// Stands for: DataTransport's Transformer (payload to bytes). Nothing on the app's paths reaches them.
package transformers

interface PayloadTransformer {
    fun apply(report: Any?): Any?
}
