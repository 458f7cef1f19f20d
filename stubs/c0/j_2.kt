// Stands for: foundation's MutableInteractionSource as R8 named it (c0.j_2).
package c0

typealias j_2 = androidx.compose.foundation.interaction.MutableInteractionSource
