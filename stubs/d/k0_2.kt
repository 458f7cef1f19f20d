// Stands for: androidx.activity's SystemBarStyle constructor as R8 named it (d.k0_2): the style
// whose scrim follows the system's night mode, SystemBarStyle.auto.
package d

import android.content.res.Resources
import androidx.activity.SystemBarStyle

@Suppress("UNCHECKED_CAST")
fun k0_2(lightScrim: Int, darkScrim: Int, detectDarkMode: Function1<*, *>): SystemBarStyle =
    SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode as (Resources) -> Boolean)
