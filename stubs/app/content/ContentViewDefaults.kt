// Stands for: androidx.activity.compose's DefaultActivityContentLayoutParams (setContent).
package app.content

import android.view.ViewGroup

object ContentViewDefaults {
    @JvmField
    val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
