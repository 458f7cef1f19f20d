// Stand-in for a Compose modifier element of an inlined library (R8-renamed), only as far as app/net/NetUtils.kt names it (no job reaches it).
package modifiers

import androidx.compose.ui.Modifier

class ModifierElement(val factory: Any?) : Modifier.Element
