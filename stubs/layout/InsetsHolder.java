// Stands for: foundation-layout's WindowInsetsHolder view map (internal), read by inlined
// WindowInsets.navigationBars.
package layout;

import java.util.WeakHashMap;

public final class InsetsHolder {
    public static final WeakHashMap cache = new WeakHashMap();

    private InsetsHolder() {
    }
}
