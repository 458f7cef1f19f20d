// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for androidx.webkit glue: a hook interface the merged class declares, and the lookup of
// the loaded WebView package on old platforms (by reflection, so it throws what reflection throws).
package app.webview

import android.content.pm.PackageInfo
import java.lang.reflect.InvocationTargetException

interface WebViewHook

object WebViewPackages {
    @JvmStatic
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InvocationTargetException::class, NoSuchMethodException::class)
    fun loadedPackage(): PackageInfo? = TODO()
}
