// Stands for: private lambdas of ui-text (SpannableExtensions' font attribute span per flattened
// SpanStyle) and kotlinx.coroutines (BufferedChannel's undelivered-element handler), which R8 merged
// into an app lambda class. Nothing on the app's paths reaches them.
package app.compat

import android.text.Spannable
import androidx.compose.ui.text.SpanStyle
import kotlin.coroutines.CoroutineContext

object SpannableExtensions_androidKt {
    @JvmStatic fun a(spannable: Spannable?, resolve: Function4<*, *, *, *, *>?, style: SpanStyle?, start: Int, end: Int): Any? = Unit
}

object BufferedChannel {
    @JvmStatic fun c(onUndelivered: Function1<*, *>?, element: Any?, cause: Throwable?, value: Any?, context: CoroutineContext?): Any? = Unit
}
