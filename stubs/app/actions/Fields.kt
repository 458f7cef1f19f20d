// Stands for: material3's OutlinedTextField (k5_2) as R8 shrank it, and the exposed dropdown
// menu's item padding (m2_2.b), in the lowered form the callers use.
package app.actions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.compat.compose

object m2_2 {
    @JvmField val b: PaddingValues = ExposedDropdownMenuDefaults.ItemContentPadding
}

/** OutlinedTextField with its value, change callback, modifier, label, trailing icon, supporting text and error flag; the other values are its defaults. */
object k5_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        value: String?, onValueChange: Any, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: Any?,
        label: Function2<Composer, Int, Any?>?, trailingIcon: Function2<Composer, Int, Any?>?, supportingText: Function2<Composer, Int, Any?>?,
        isError: Boolean, visualTransformation: Any?, keyboardOptions: Any?, keyboardActions: Any?, singleLineFlags: Int, maxLines: Int,
        interactionSource: Any?, shape: Any?, composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int,
    ) {
        composer.compose {
            OutlinedTextField(
                value = value ?: "",
                onValueChange = onValueChange as (String) -> Unit,
                modifier = modifier ?: Modifier,
                label = label?.let { { it(currentComposer, 0) } },
                trailingIcon = trailingIcon?.let { { it(currentComposer, 0) } },
                supportingText = supportingText?.let { { it(currentComposer, 0) } },
                isError = isError,
            )
        }
    }
}
