// Stands for: the AppSet id callback binder that completes a task source. Nothing on the app's
// paths reaches it.
package binder

import android.os.Binder
import tasks.CompletionSource

class AppSetResultCallback(val source: CompletionSource) : Binder()
