package app.ui

import android.content.Context
import android.net.Uri
import app.session.ProxySession
import com.daldalix.everyproxy.model.ProxyConfig
import com.google.gson.GsonBuilder

/**
 * Writes one session, as its log map, to the document the user picked, as JSON.
 */
fun exportSession(context: Context, proxy: ProxyConfig, session: ProxySession, uri: Uri) {
    val json = GsonBuilder().setPrettyPrinting().create().toJson(session.toLogMap())
    context.contentResolver.openOutputStream(uri)?.use { it.write(json.toByteArray(Charsets.UTF_8)) }
}
