// Stands for: the decompiler's spellings of mangled or synthetic library members as lowered
// Kotlin in package app.ui calls them (Dp.constructor-impl, TextAlign.box-impl, the companions'
// getters, Composer's property getters), and Play Billing's ProductDetails members as R8 named
// them (c productId, a() one-time offer).
package app.ui

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.android.billingclient.api.ProductDetails

fun Dp.Companion.constructor_impl(value: Float): Float = value
fun FontWeight.Companion.getBold(): FontWeight = FontWeight.Bold
fun TextAlign.Companion.box_impl(value: TextAlign): TextAlign = value
fun TextAlign.Companion.getCenter_e0LSkKk(): TextAlign = TextAlign.Center

val Alignment.Companion.Companion_2: Alignment.Companion get() = this
fun Alignment.Companion.getTop(): Alignment.Vertical = Top
internal val ComposeUiNode.Companion.Companion_2: ComposeUiNode.Companion get() = this
internal fun ComposeUiNode.Companion.getConstructor(): () -> ComposeUiNode = Constructor
val Composer.Companion.Companion_2: Composer.Companion get() = this
fun Composer.Companion.getEmpty(): Any = Empty

fun Composer.getCurrentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.getApplier(): Applier<*>? = applier
fun Composer.getInserting(): Boolean = inserting
fun <T> State<T>.getValue(): T = value

val ProductDetails.c: String get() = productId
fun ProductDetails.a(): ProductDetails.OneTimePurchaseOfferDetails? = oneTimePurchaseOfferDetails
