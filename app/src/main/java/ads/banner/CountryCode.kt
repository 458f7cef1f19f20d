package ads.banner

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * The user's country, for the fallback banners: the mobile network's, else the SIM's, else the
 * locale's (ISO 3166 code, as the platform gives it).
 */
fun Context.countryCode(): String? {
    val telephony = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    return telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
        ?: telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
        ?: Locale.getDefault().country.takeIf { it.isNotEmpty() }
}
