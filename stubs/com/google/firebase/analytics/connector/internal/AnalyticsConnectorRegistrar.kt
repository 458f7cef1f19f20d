// Stands for: Firebase Analytics' connector registrar (zza builds the connector from a component
// container). Nothing on the app's paths reaches it.
package com.google.firebase.analytics.connector.internal

import components.ComponentLookup

object AnalyticsConnectorRegistrar {
    @JvmStatic fun zza(container: ComponentLookup): Any? = TODO()
}
