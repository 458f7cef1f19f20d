// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for Firebase encoders' API as R8 renamed it, used by json/JsonValueWriter.java and
// json/EntryEncoder.java.
package encoders

import java.io.IOException

class EncodingException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Exception) : super(message, cause)
}

class FieldDescriptor(@JvmField val name: String)

interface ObjectEncoder {
    @Throws(IOException::class)
    fun encode(value: Any?, context: Any?)
}

interface PrimitiveEncoder {
    @Throws(IOException::class)
    fun encode(value: Any?, context: Any?)
}

interface ObjectEncoderContext {
    @Throws(IOException::class)
    fun addLongField(field: FieldDescriptor, value: Long): ObjectEncoderContext
    @Throws(IOException::class)
    fun addIntField(field: FieldDescriptor, value: Int): ObjectEncoderContext
    @Throws(IOException::class)
    fun addDoubleField(field: FieldDescriptor, value: Double): ObjectEncoderContext
    @Throws(IOException::class)
    fun addBooleanField(field: FieldDescriptor, value: Boolean): ObjectEncoderContext
    @Throws(IOException::class)
    fun addField(field: FieldDescriptor, value: Any?): ObjectEncoderContext
}

interface ValueEncoderContext {
    @Throws(IOException::class)
    fun writeString(value: String?): ValueEncoderContext
    @Throws(IOException::class)
    fun writeBoolean(value: Boolean): ValueEncoderContext
}
