// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for a GMS service client and its binder proxy.
package clientimpl

import clientapi.BaseClient
import com.google.android.gms.internal.ads.kh

abstract class ServiceClient : BaseClient

abstract class ServiceProxy : kh()
