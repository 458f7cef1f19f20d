// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for the private external-offer result receiver of the real ProxyBillingActivityV2, which
// R8 renamed S when it shrank the library with the app.
package com.android.billingclient.api

import android.os.ResultReceiver

val ProxyBillingActivityV2.S: ResultReceiver?
    get() = TODO()
