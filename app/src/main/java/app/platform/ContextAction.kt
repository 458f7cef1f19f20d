package app.platform

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a help page (8: troubleshooting, from the error dialog).
 */
class ContextAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.proxyapp.example/troubleshooting")))
    }
}
