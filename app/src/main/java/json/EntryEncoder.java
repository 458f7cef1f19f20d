/*
 * Encodes a Map.Entry as a JSON object with key and value fields, or rejects the value, depending
 * on the type given at construction.
 */
package json;

import java.io.IOException;
import java.util.Map;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import fields.MapEntryFields;

public final class EntryEncoder implements ObjectEncoder {
    public final int type;

    public EntryEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Only type 1 encodes anything. Type 0 and every other type throw EncodingException naming
        // the value's class, so when used as a fallback this rejects unknown objects.
        switch (type) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            case 1:
                // The key is added before the value, and each is encoded by its runtime type
                // through addField.
                Map.Entry entry = (Map.Entry) value;
                ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
                encoderContext.addField(MapEntryFields.KEY, entry.getKey());
                encoderContext.addField(MapEntryFields.VALUE, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
