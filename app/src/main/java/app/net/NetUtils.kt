package app.net

import android.content.Context
import android.os.Build
import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.Modifier
import api.AdLoadState
import api.ConnectionListener
import api.ItemGroup
import apiinternal.ButtonDefaults
import app.state.UrlFormatter
import app.webview.feature.CachedValue
import app.webview.feature.Feature
import app.webview.feature.FeatureBase
import app.webview.feature.FeatureFlag
import appcore.AppInstance
import clientconfig.PasswordFieldLambda
import modifiers.ModifierElement
import netaddress.AddressType
import netprovider.AddressProvider
import sessions.SessionComponent
import sessions.ToolbarTitle
import sessions.ViewHolderRegistry
import text.StringFormat
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.math.RoundingMode
import java.net.ServerSocket
import java.util.Collections

abstract class NetUtils {

    /**
     * A ClassCastException is thrown if apiKey or settings is not a ButtonDefaults; the base
     * buildClient then throws, so a subclass must override one of these methods.
     */
    open fun createClient(
        context: Context, looper: Looper, callbacks: PasswordFieldLambda,
        initialConnectionState: Any?, apiKey: ItemGroup, settings: ConnectionListener
    ): AdLoadState = buildClient(
        context, looper, callbacks, initialConnectionState, apiKey as ButtonDefaults,
        settings as ButtonDefaults
    )

    open fun buildClient(
        context: Context,
        looper: Looper,
        serviceBroker: PasswordFieldLambda,
        extra: Any?,
        settings: ButtonDefaults,
        connectionObserver: ButtonDefaults
    ): AdLoadState = throw UnsupportedOperationException("buildClient must be implemented")

    abstract fun onResult(data: results.ItemGroup?)

    abstract fun onError(errorCode: Throwable)

    companion object {
        lateinit var sharedSessionRepository: ToolbarTitle

        @JvmStatic
        fun wrapModifier(modifier: Modifier): Modifier =
            modifier.then(ModifierElement(app.ui.OneArgLambda(3)))

        @JvmStatic
        fun divideRoundingUp(p: Int, q: Int): Int {
            val mode = RoundingMode.CEILING
            if (q == 0) {
                throw ArithmeticException("/ by zero")
            }
            // Kotlin division truncates toward zero, so rem carries p's sign; for p=-7, q=2 this
            // gives div=-3, rem=-1.
            val div = p / q
            val rem = p - q * div
            if (rem == 0) {
                return div
            }
            // +1 when p and q have the same sign, -1 otherwise
            val signum = (p xor q) shr 31 or 1
            val increment = when (mode) {
                RoundingMode.UNNECESSARY -> throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                RoundingMode.DOWN -> false
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRem = Math.abs(rem)
                    val cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem)
                    cmpRemToHalfDivisor > 0
                }
                else -> throw AssertionError()
            }
            // For 7/2: div=3, signum 1 > 0, so the result is 4; for -7/2: signum -1, no increment,
            // so the result stays -3, the ceiling of -3.5.
            return if (increment) div + signum else div
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class, IllegalAccessException::class,
            NoSuchMethodException::class, InvocationTargetException::class
        )
        // Gets the class loader of the installed WebView implementation, loads its reflection
        // utility class without running static initializers, and returns the handler from its
        // static factory method.
        fun createWebViewProviderFactory(): InvocationHandler? {
            val webViewClassLoader: ClassLoader? = if (Build.VERSION.SDK_INT >= 28) {
                WebView.getWebViewClassLoader()
            } else {
                // Before API 28 the loader is taken from the object that WebView's private static
                // getFactory returns; failures in that lookup are rethrown wrapped in
                // RuntimeException, while failures in the final lookup below propagate as the
                // declared checked exceptions.
                val factory: Any? = try {
                    val getFactory = WebView::class.java.getDeclaredMethod("getFactory")
                    getFactory.isAccessible = true
                    getFactory.invoke(null)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                }
                factory!!.javaClass.classLoader
            }
            return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, webViewClassLoader)
                .getDeclaredMethod("createWebViewProviderFactory")
                .invoke(null) as InvocationHandler?
        }

        @JvmStatic
        fun getLocalIpAddresses(): ArrayList<String> = AddressProvider.instance.getAddresses()
            .filter { it.isActive && !it.isExcluded }
            .let { interfaces ->
                Pair("0.0.0.0" to interfaces.filter { it.type == AddressType.IPV4 }
                    .map { it.address }.sorted(), "::" to interfaces.filter { it.type == AddressType.IPV6 }
                    .map { it.address }.sorted())
            }
            .let { (ipv4, ipv6) ->
                ArrayList<String>().apply {
                    add(ipv4.first)
                    addAll(ipv4.second)
                    add(ipv6.first)
                    addAll(ipv6.second)
                }
            }

        @JvmStatic
        fun lastElement(list: ArrayList<*>): Any? {
            if (list.isEmpty()) {
                throw NoSuchElementException()
            }
            return list[list.size - 1]
        }

        @JvmStatic
        fun indexOfType(type: Int): Int = when (type) {
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            16 -> 4
            32 -> 5
            64 -> 6
            128 -> 7
            256 -> 8
            512 -> 9
            else -> throw IllegalArgumentException(
                StringFormat.concat(type, "type needs to be >= FIRST and <= LAST, type=")
            )
        }

        @JvmStatic
        fun isIpAddressBound(ipAddress: String): Boolean =
            ipAddress == "0.0.0.0" || ipAddress == "::"
                    || AddressProvider.instance.getAddresses()
                    .stream()
                    .filter { it.isActive && !it.isExcluded }
                    .anyMatch { it.address == ipAddress }

        @JvmStatic
        fun isPortAvailable(port: Int): Boolean {
            var socket: ServerSocket? = null
            return try {
                socket = ServerSocket(port)
                socket.reuseAddress = true
                true
            } catch (e: Exception) {
                false
            } finally {
                try {
                    socket?.close()
                } catch (ignored: IOException) {
                }
            }
        }

        @JvmStatic
        fun log2Exact(x: Int): Int {
            val mode = RoundingMode.UNNECESSARY
            if (x <= 0) {
                throw IllegalArgumentException(UrlFormatter.surround(x, "x (", ") must be > 0"))
            }
            when (mode) {
                // x and (x - 1) clears the lowest set bit, so it is zero only when exactly one bit
                // is set.
                RoundingMode.UNNECESSARY -> if (!(x > 0 && (x and (x - 1)) == 0)) {
                    throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                }
                RoundingMode.DOWN, RoundingMode.FLOOR -> {}
                RoundingMode.UP, RoundingMode.CEILING -> return 32 - Integer.numberOfLeadingZeros(x - 1)
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val leadingZeros = Integer.numberOfLeadingZeros(x)
                    // Compares x against the square root of two scaled to x's highest bit
                    val cmp = -1257966797 ushr leadingZeros
                    return 31 - leadingZeros + ((cmp - x).inv().inv() ushr 31)
                }
                else -> throw AssertionError()
            }
            return 31 - Integer.numberOfLeadingZeros(x)
        }

        @JvmStatic
        fun isFeatureSupported(s: String): Boolean {
            // Accessing this field makes sure its class is initialized.
            val feature: FeatureFlag = CachedValue.feature
            val features = Collections.unmodifiableSet(FeatureBase.allFeatures)
                .filterTo(HashSet<Feature>()) { (it as FeatureBase).name == s }
            if (features.isEmpty()) {
                throw RuntimeException("Unknown feature $s")
            }
            return features.any { (it as FeatureBase).isSupportedByPlatform() || it.isSupportedByWebView() }
        }

        @JvmStatic
        fun ensureSharedSession() {
            try {
                if (!this::sharedSessionRepository.isInitialized) {
                    val app = AppInstance.getInstance()
                    app.ensureValid()
                    sharedSessionRepository =
                        (app.components.get(SessionComponent::class.java) as ViewHolderRegistry)
                            .repositoryProvider.get() as ToolbarTitle
                }
                // Runs on every call, including the one that just initialized the repository.
                if (sharedSessionRepository.needsUpdate) {
                    sharedSessionRepository.update()
                }
            } catch (e: Exception) {
            }
        }

    }
}
