/*
 * Function that casts its input to FlagSet and returns its value field, failing with
 * ClassCastException on any other type.
 */
package app.flags;

public final class ConfigValueExtractor implements java.util.function.Function {
    @Override
    public final Object apply(Object t) {
        return ((FlagSet) t).value;
    }

    public static final ConfigValueExtractor INSTANCE = new ConfigValueExtractor();
    public ConfigValueExtractor() {}
}
