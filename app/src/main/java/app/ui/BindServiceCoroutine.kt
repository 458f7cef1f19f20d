/*
 * Binds to EveryProxyService with BIND_AUTO_CREATE, so the service is created if it is not
 * running. The given connection then receives the binder once the connection is made.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import com.daldalix.everyproxy.service.EveryProxyService

class BindServiceCoroutine(
    private val context: Context,
    private val connection: ServiceConnection
) {
    suspend fun run() {
        val serviceIntent = Intent(
            context, EveryProxyService::class.java
        )
        context.bindService(
            serviceIntent,
            connection,
            Context.BIND_AUTO_CREATE
        )
    }
}
