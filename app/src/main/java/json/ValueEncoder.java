/*
 * Writes a single string or boolean as a bare JSON value through a ValueEncoderContext; the type
 * given at construction decides which.
 */
package json;

import java.io.IOException;

import encoders.PrimitiveEncoder;
import encoders.ValueEncoderContext;

public final class ValueEncoder implements PrimitiveEncoder {
    public final int type;

    public ValueEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Type 0 expects a String, and every other type expects a Boolean, so a value of the wrong
        // class fails with ClassCastException.
        switch(type) {
            case 0:
                String text = (String) value;
                ((ValueEncoderContext) context).writeString(text);
                return;
            default:
                Boolean flag = (Boolean) value;
                ((ValueEncoderContext) context).writeBoolean(flag);
                return;
        }
    }
}
