package app.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The edit dialog's Connect button: it checks the form as Save would and, when every check passes,
 * reports it with the given message. It neither saves nor closes the dialog.
 */
class ConnectButtonAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val formState: MutableState<ProxyFormState>,
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
) : () -> Unit {
    override fun invoke() {
        if (formState.value.validate(context)) {
            scope.launch { ShowMessageCoroutine(snackbarHostState, message).run() }
        }
    }
}
