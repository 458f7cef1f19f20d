/*
 * Holds a key, an enabled choice and a timestamp, each set once by the constructor and final
 * after.
 */
package app.flags;

public final class ConfigEntry {
    public final String key;
    public final boolean enabled;
    public final long timestampMillis;

    public ConfigEntry(String key, boolean choice, long timestampMillis) {
        this.key = key; this.enabled = choice; this.timestampMillis = timestampMillis;
    }
}
