// Stands for: foundation's MutableInteractionSource as R8 named it (c0.j_2). Nothing on the app's
// paths reaches it.
package c0

typealias j_2 = androidx.compose.foundation.interaction.MutableInteractionSource
