/*
 * A grab-bag of static helpers kept on the companion of an abstract ListProvider whose subclasses
 * supply a list conversion and a timestamp. The helpers cover encoding values into a Bundle,
 * escaping byte strings, reading Parcelables across platform versions, sizing hash sets, detecting
 * instant apps and building a Bundle from shared preferences described in JSON. Most helpers are
 * independent and keep no state. The exception is the instant-app check, which shares the two
 * cached companion fields and recomputes them only when a different application context arrives.
 */
package app.savedstate

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.preference.PreferenceManager
import android.text.TextUtils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.preferences.protobuf.g

import compat.ParcelableCompat

import com.google.android.gms.internal.ads.j31
import com.google.android.gms.internal.ads.ol
import com.google.android.gms.internal.ads.ox0
import com.google.android.gms.internal.ads.px0
import com.google.android.gms.internal.ads.qo0
import com.google.android.gms.internal.ads.qx0
import com.google.android.gms.internal.play_billing.z3_2

import collect.Preconditions

import common.ListProvider

import java.io.IOException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlinx.serialization.SerializationStrategy

import prefs.PreferenceKey

import serialization.BundleEncoder
import serialization.SavedStateConfig

import ads.services.AdsServices

import ads.client.AdsFlags

import json.JsonArray
import json.JsonException

import ads.util.AdsLog

import bundles.BundleFactory

import com.google.android.gms.common.util.PlatformVersion

abstract class SavedStateUtils : ListProvider {
    companion object {

        private var appContext: Context? = null
        private var isInstantAppCache: Boolean? = null

        /**
         * The map is always empty, so bundleOf yields an empty Bundle; the encoder is handed that
         * Bundle to fill, and the same instance is returned.
         */
        fun encodeToBundle(
            serializer: SerializationStrategy<Any?>,
            value: Any,
            configuration: SavedStateConfig
        ): Bundle {
            val mapOf = mapOf<String, Any?>()
            val bundle = BundleFactory.bundleOf(*mapOf.map { (k, v) -> k to v }.toTypedArray())
            BundleEncoder(bundle, configuration).encodeSerializableValue(serializer, value)
            return bundle
        }

        /**
         * Builds a C-style escaped string: the listed bytes get their named backslash escapes,
         * printable ASCII 32..126 is copied as is, and every other byte becomes a three-digit
         * octal escape. The initial capacity is only the input length, so escapes make the builder
         * grow.
         */
        fun escapeBytes(input: g): String {
            val builder = StringBuilder(input.size())
            for (i in 0..<input.size()) {
                val byte = input.b(i)
                when (byte) {
                    34.toByte() -> builder.append("\\\"")
                    39.toByte() -> builder.append("\\'")
                    92.toByte() -> builder.append("\\\\")
                    7.toByte() -> builder.append("\\a")
                    8.toByte() -> builder.append("\\b")
                    9.toByte() -> builder.append("\\t")
                    10.toByte() -> builder.append("\\n")
                    11.toByte() -> builder.append("\\v")
                    12.toByte() -> builder.append("\\f")
                    13.toByte() -> builder.append("\\r")
                    else -> {
                        if (byte in 32..126) {
                            builder.append(byte.toInt().toChar())
                        } else {
                            // The masks keep only the low eight bits, so negative bytes work: byte
                            // 0x80 gives digits 2, 0, 0, producing "\200", and byte 1 gives
                            // "\001".
                            builder.append('\\')
                            builder.append(((byte.toInt() ushr 6 and 3) + 48).toChar())
                            builder.append(((byte.toInt() ushr 3 and 7) + 48).toChar())
                            builder.append(((byte.toInt() and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * From API 34 the typed lookup is delegated to ParcelableCompat; below that the untyped
         * getParcelable result is kept only if it is an instance of class_, otherwise null is
         * returned. On that older path class_ must be non-null or !! throws.
         */
        fun getParcelableCompat(intent: Bundle, stringExtra: String?, class_: Class<*>?): Any? {
            if (Build.VERSION.SDK_INT >= 34) {
                return ParcelableCompat.getParcelable(intent, stringExtra, class_)
            } else {
                val parcelable: Parcelable? = intent.getParcelable(stringExtra)
                return if (class_!!.isInstance(parcelable)) parcelable else null
            }
        }

        @Composable
        @ReadOnlyComposable
        fun getStringResource(id: Int): String {
            // Read the configuration so the string follows configuration changes
            LocalConfiguration.current
            val resources = LocalContext.current.resources
            return resources.getString(id)
        }

        /**
         * Sums element hash codes, with null counting as 0, which matches the java.util.Set
         * hashCode contract; the sum wraps on overflow, and an empty set gives 0.
         */
        fun hashCodeOf(set: Set<*>): Int {
            var sum = 0
            for (value in set) {
                sum += value?.hashCode() ?: 0
            }
            return sum
        }

        /**
         * The result is cached per application context under the companion's lock, and it is
         * recomputed whenever no value is cached yet or a different application context is passed.
         * API 26 and later asks PackageManager directly; every branch assigns the cache, so the
         * final !! cannot fail.
         */
        @Synchronized()
        fun isInstantApp2(context: Context): Boolean {
            val applicationContext = context.applicationContext
            if (appContext == null || isInstantAppCache == null || appContext !== applicationContext) {
                isInstantAppCache = null
                if (PlatformVersion.isAtLeastO()) {
                    isInstantAppCache = applicationContext.packageManager.isInstantApp
                } else {
                    // Without the platform API, look for the Instant Apps runtime class instead
                    try {
                        context.classLoader
                            .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                        isInstantAppCache = true
                    } catch (e: ClassNotFoundException) {
                        isInstantAppCache = false
                    }
                }
                appContext = applicationContext
            }
            return isInstantAppCache!!
        }

        /**
         * Returning Nothing lets callers use this on the right of an elvis operator or in any
         * branch that must not complete.
         */
        fun throwMissingSavedState(key: String): Nothing {
            throw IllegalArgumentException(
                "No valid saved state was found for the key '$key'. " +
                        "It may be missing, null, or not of the expected type. " +
                        "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
        }

        /**
         * Sizes the table so expectedSize elements fit under HashSet's default 0.75 load factor
         * without a resize: 12 gives ceil(12 / 0.75) = 16. Sizes below 3 are only checked for
         * being non-negative and padded by one, and from 2^30 upward the capacity is capped at
         * Int.MAX_VALUE.
         */
        fun <E> newHashSetForSize(expectedSize: Int): HashSet<E> {
            return HashSet(
                if (expectedSize < 3) {
                    Preconditions.checkNonnegative(expectedSize, "expectedSize")
                    expectedSize + 1
                } else (if (expectedSize < 1073741824) Math.ceil(expectedSize / 0.75) else Int.MAX_VALUE).toInt()
            )
        }

        fun forName(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        /**
         * Only the first length slots are checked, and the first null found throws with its index;
         * a length larger than the array ends in ArrayIndexOutOfBoundsException.
         */
        fun checkElementsNotNull(length: Int, elements: Array<Any?>) {
            for (index in 0..<length) {
                if (elements[index] == null) {
                    throw NullPointerException(
                        "at index ${index}"
                    )
                }
            }
        }

        /**
         * The database is deleted only when the Boolean flag read from AdsFlags is true and a
         * context is present. The storage steps below run whatever the flag is.
         */
        fun clearOfflineStorage(context: Context?) {
            if (AdsFlags.instance.values.get(ol.Y6) as Boolean && context != null) {
                context.deleteDatabase("OfflineUpload.db")
            }

            try {
                val primaryStorage = ox0.f(context)
                val secondaryStorage = px0.f(context)
                val tertiaryStorage = qx0.h(context)
                // Both c calls take the lock on ox0's class, one call at a time, with false passed
                // first and then true. An IOException from any step is reported under the
                // "clearStorageOnIdlessMode" tag, while other exceptions propagate.
                synchronized(ox0::class.java) {
                    primaryStorage.c(false)
                }

                synchronized(ox0::class.java) {
                    primaryStorage.c(true)
                }
                secondaryStorage.g()
                tertiaryStorage.o()
            } catch (e: IOException) {
                AdsServices.instance.exceptionReporter.report("clearStorageOnIdlessMode", e)
            }
        }

        /**
         * The loop retries the compare-and-set for as long as the field still holds expect. It
         * returns true on the first success, and false once the field is seen holding some other
         * reference, compared by identity.
         */
        fun compareAndSetField(
            updater: AtomicReferenceFieldUpdater<z3_2, Any?>,
            owner: z3_2,
            expect: Any?,
            update: Any?
        ): Boolean {
            var current: Any?
            do {
                if (updater.compareAndSet(owner, expect, update)) {
                    return true
                }
                current = updater.get(owner)
            } while (current === expect || updater.get(owner) === expect)
            return false
        }

        /**
         * A null or empty string, or JSON that fails to parse (which is logged), yields the shared
         * Bundle.EMPTY. Otherwise a new Bundle is filled from one preference per array entry. A
         * later entry with the same "bk" key overwrites an earlier one.
         */
        fun bundleFromJsonPrefs(context: Context, string: String?): Bundle {
            var array: JsonArray? = null
            if (!TextUtils.isEmpty(string)) {
                try {
                    array = JsonArray(string)
                } catch (e: JsonException) {
                    AdsLog.error("JSON parsing error", e)
                }
            }
            if (array == null) return Bundle.EMPTY

            val result = Bundle()
            for (i in 0..<array.values.size) {
                val item = array.getObject(i)
                val bundleKey = item.optString("bk", "")
                val prefPath = item.optString("sk", "")
                var valueType = 0
                // The JSON type 0, 1 or 2 is shifted to 1..3 so that 0 means missing or unknown,
                // and optInt falls back to -1 in that case. Entries without "bk", "sk" or a known
                // type are skipped.
                when (item.optInt(-1, "type")) {
                    0 -> valueType = 1
                    1 -> valueType = 2
                    2 -> valueType = 3
                }
                if (!TextUtils.isEmpty(bundleKey) && !TextUtils.isEmpty(prefPath) && valueType != 0) {
                    // "sk" is either a key of the default preferences or "file/key"
                    val strings: MutableList<String> =
                        qo0.b(j31('/')).k(prefPath)
                    // A path with one part reads that key from the default preferences. With two
                    // parts, "settings/token" reads key "token" from the private preferences file
                    // "settings", mode 0. An empty split or more than two parts skips the entry.
                    if (strings.size > 2 || strings.isEmpty()) continue

                    val preferences = if (strings.size == 1) {
                        PreferenceManager.getDefaultSharedPreferences(context)
                    } else {
                        context.getSharedPreferences(
                            strings[0],
                            0
                        )
                    }
                    val prefKey = if (strings.size == 1) {
                        strings[0]
                    } else {
                        strings[1]
                    }
                    val any = preferences.all[prefKey]
                    if (any != null) {
                        // Type 0 copies only String values, type 1 copies Int, Long or Float with
                        // the matching put, and type 2 copies only Boolean. A stored value of
                        // another type, like an absent or null one, is left out without error.
                        when (valueType - 1) {
                            0 -> {
                                if (any is String) {
                                    result.putString(bundleKey, any)
                                }
                            }

                            1 -> {
                                if (any is Int) {
                                    result.putInt(bundleKey, any)
                                } else if (any is Long) {
                                    result.putLong(bundleKey, any)
                                } else if (any is Float) {
                                    result.putFloat(bundleKey, any)
                                }
                            }

                            else -> {
                                if (any is Boolean) {
                                    result.putBoolean(bundleKey, any)
                                }
                            }
                        }
                    }
                }
            }
            return result
        }
    }

    /**
     * Subclasses implement these two members; the companion helpers neither call them nor depend
     * on them.
     */
    abstract fun toArrayList(value: Any?): ArrayList<Any?>
    abstract fun getTimestamp(): Long
}
