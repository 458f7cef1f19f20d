package app.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import app.session.ProxySession
import app.util.DateFormats
import java.util.Date

/**
 * Actions on two captured values, chosen by [kind]: 9 copies an error message to the clipboard,
 * 11 asks where to export a session (a JSON document named after its start).
 */
class PairAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            9 -> {
                val context = first as Context
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("error", second as String))
            }
            else -> {
                val session = second as ProxySession
                (first as ManagedActivityResultLauncher<String, Uri?>).launch(DateFormats.timestamp.format(Date(session.startTime)) + ".json")
            }
        }
    }
}
