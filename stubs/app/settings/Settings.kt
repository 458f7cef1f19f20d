// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for Crashlytics' settings: expiry, session data, feature flags and upload limits.
package app.settings

import app.session.SessionData
import com.google.android.gms.internal.ads.a6_2

class Settings(
    val expiresAt: Long, val session: SessionData, val features: a6_2,
    val onDemandUploadRate: Double, val onDemandBackoffBase: Double, val onDemandBackoffStep: Int,
)
