package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.compat.compose

/**
 * Lazy list item contents merged into one class, chosen by [kind]: 2 is the connections list's
 * header for one device.
 */
class DeviceHeaderItem(private val text: String, private val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.compose { DeviceHeader(text) }
}
