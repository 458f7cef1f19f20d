package com.daldalix.everyproxy

import android.content.ComponentName
import android.content.Intent
import com.daldalix.everyproxy.service.EveryProxyService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Robolectric binds a service only to a binder the test registers: this one is the real service's. */
fun registerServiceBinder(app: EveryProxyApplication): EveryProxyService =
    Robolectric.buildService(EveryProxyService::class.java).create().get().also { service ->
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, EveryProxyService::class.java), service.onBind(Intent(app, EveryProxyService::class.java)))
    }
