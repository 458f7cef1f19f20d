/*
 * Serializes Java values to JSON through android.util.JsonWriter. It serves as both the
 * field-level context handed to object encoders and the value-level context handed to primitive
 * encoders. writeValue picks a branch by runtime type and recurses into arrays, collections and
 * maps. Other objects go to a per-class encoder from objectEncoders or valueEncoders, and those
 * encoders call back into the add*Field and write* methods here, all of which write to the one
 * shared writer. The add*Field methods write a name followed by a value, so they fit only while a
 * JSON object is open.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.PrimitiveEncoder;
import encoders.ValueEncoderContext;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * All output goes through this one streaming writer, which wraps the Writer given to the
     * constructor. Nested encoders share it, so their writes land inside whatever object or array
     * is currently open.
     */
    public final android.util.JsonWriter writer;
    /**
     * Maps an exact runtime Class to an ObjectEncoder. A match is written as a JSON object whose
     * fields that encoder adds.
     */
    public final Map objectEncoders;
    /**
     * Maps an exact runtime Class to a PrimitiveEncoder, which writes one bare value with no
     * surrounding object, as ValueEncoder does through writeString or writeBoolean.
     */
    public final Map valueEncoders;
    /**
     * Last resort in writeValue for values no other branch handles. An EntryEncoder of type 1
     * writes a Map.Entry's key and value, and any other type throws EncodingException.
     */
    public final ObjectEncoder fallbackEncoder;
    // When set, fields with null values are left out entirely.
    public final boolean serializeNulls;
    /**
     * Final and set to true, so checkNotClosed passes on every call made through this instance.
     */
    public final boolean active = true;

    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, EntryEncoder entryEncoder, boolean serializeNulls) {
        this.writer = new android.util.JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        fallbackEncoder = entryEncoder;
        this.serializeNulls = serializeNulls;
    }

    @Override
    public final ObjectEncoderContext addLongField(FieldDescriptor field, long value) throws IOException {
        String name = field.name;
        checkNotClosed();
        writer.name(name);
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext addIntField(FieldDescriptor field, int value) throws IOException {
        String name = field.name;
        checkNotClosed();
        writer.name(name);
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext addDoubleField(FieldDescriptor field, double value) throws IOException {
        String name = field.name;
        checkNotClosed();
        writer.name(name);
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext writeString(String value) throws IOException {
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext addBooleanField(FieldDescriptor field, boolean value) throws IOException {
        String name = field.name;
        checkNotClosed();
        writer.name(name);
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext writeBoolean(boolean value) throws IOException {
        checkNotClosed();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext addField(FieldDescriptor field, Object value) throws IOException {
        writeNamedValue(value, field.name);
        return this;
    }

    /**
     * Branch order decides the result: null, Number, arrays, Collection, Map, registered object
     * encoders, registered value encoders, Enum, and finally the fallback. Number, Collection and
     * Map are tested first, so an encoder registered for such a class is never consulted. An Enum
     * reaches its branch only if no encoder is registered for its class.
     */
    public final JsonValueWriter writeValue(Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return this;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            writer.value(number);
            return this;
        }
        if (value.getClass().isArray()) {
            // A byte array becomes one Base64 string rather than a JSON array. Flag 2 is
            // Base64.NO_WRAP, so the string has no line breaks; for example, {1,2,3} is written as
            // "AQID".
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                checkNotClosed();
                writer.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            // Every other array becomes a JSON array. Primitive elements are written directly,
            // while Number[] and Object[] elements go back through writeValue, which handles nulls
            // and nested structures.
            writer.beginArray();
            if (value instanceof int[]) {
                for (int intValue : (int[]) value) {
                    writer.value(intValue);
                }
            } else if (value instanceof long[]) {
                for (long longValue : (long[]) value) {
                    checkNotClosed();
                    writer.value(longValue);
                }
            } else if (value instanceof double[]) {
                for (double doubleValue : (double[]) value) {
                    writer.value(doubleValue);
                }
            } else if (value instanceof boolean[]) {
                for (boolean boolValue : (boolean[]) value) {
                    writer.value(boolValue);
                }
            } else if (value instanceof Number[]) {
                for (Object element : (Number[]) value) {
                    writeValue(element);
                }
            } else {
                for (Object element : (Object[]) value) {
                    writeValue(element);
                }
            }
            writer.endArray();
            return this;
        }
        // A collection is written as an array in its iterator's order, with each element passed
        // through writeValue.
        if (value instanceof Collection) {
            Collection collection = (Collection) value;
            writer.beginArray();
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                writeValue(it.next());
            }
            writer.endArray();
            return this;
        }
        // A map becomes a JSON object, and each entry goes through writeNamedValue, so null values
        // obey serializeNulls.
        if (value instanceof Map) {
            Map map = (Map) value;
            writer.beginObject();
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Object key = entry.getKey();
                try {
                    // This cast enforces String keys. Any other key type throws
                    // ClassCastException, which is rethrown as EncodingException naming the key
                    // and its class.
                    String name = (String) key;
                    writeNamedValue(entry.getValue(), name);
                } catch (ClassCastException exception) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), exception);
                }
            }
            writer.endObject();
            return this;
        }
        // The lookup uses getClass(), so only the exact class matches and a subclass of a
        // registered type falls through. The encoder writes its fields into the object opened
        // here.
        ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(value.getClass());
        if (encoder != null) {
            writer.beginObject();
            encoder.encode(value, this);
            writer.endObject();
            return this;
        }
        // A value encoder writes a single bare value, so no object is opened around it.
        PrimitiveEncoder primitiveEncoder = (PrimitiveEncoder) valueEncoders.get(value.getClass());
        if (primitiveEncoder != null) {
            primitiveEncoder.encode(value, this);
            return this;
        }
        if (value instanceof Enum) {
            // An enum that implements KeyProvider is written as its integer key. Any other enum is
            // written as its constant name; for example, Transport.TCP becomes "TCP".
            if (value instanceof KeyProvider) {
                KeyProvider keyProvider = (KeyProvider) value;
                int key = keyProvider.getKey();
                checkNotClosed();
                writer.value(key);
                return this;
            }
            String name = ((Enum) value).name();
            checkNotClosed();
            writer.value(name);
            return this;
        }
        // The object is opened before the fallback runs. An EntryEncoder of type 1 fills it with
        // key and value fields.
        writer.beginObject();
        fallbackEncoder.encode(value, this);
        writer.endObject();
        return this;
    }

    /**
     * For example, writeNamedValue(null, "id") writes nothing when serializeNulls is true and
     * writes "id":null when it is false. A non-null value always gets its name followed by
     * writeValue.
     */
    public final JsonValueWriter writeNamedValue(Object value, String name) throws IOException {
        if (serializeNulls) {
            if (value == null) {
                return this;
            }
            checkNotClosed();
            writer.name(name);
            return writeValue(value);
        } else {
            checkNotClosed();
            writer.name(name);
            if (value == null) {
                writer.nullValue();
                return this;
            } else {
                return writeValue(value);
            }
        }
    }

    /**
     * Throws IllegalStateException when active is false. The typed write methods call this before
     * they touch the writer.
     */
    public final void checkNotClosed() {
        if (!active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
