// Stands for: ui's legacy platform text-input adapter internals as R8 named them. Nothing on the
// app's paths reaches them.
package textinput

import android.view.View
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

class ConnectionConfig

class ConnectionFactory(val config: ConnectionConfig)

class InputMethodManagerWrapper(val view: View)

class InputSessionHolder {
    var current: Any? = null
}

class InputSessionRequest(val view: View, val factory: ConnectionFactory, val manager: InputMethodManagerWrapper) : PlatformTextInputMethodRequest {
    override fun createInputConnection(outAttributes: EditorInfo): InputConnection =
        throw UnsupportedOperationException()
}
