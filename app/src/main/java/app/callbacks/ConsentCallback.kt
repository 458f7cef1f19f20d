package app.callbacks

import android.app.Activity
import android.util.Log
import app.ads.ConsentManager
import com.daldalix.everyproxy.MainActivity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Two steps of consent gathering in one class. Built with a kind, it ends the gathering: the
 * activity's ad and consent states take the SDK's answer. Built with a following step, it is the
 * update's success listener: it shows the consent form if one is required, then hands over.
 */
class ConsentCallback private constructor(
    private val kind: Int,
    private val consentManager: ConsentManager,
    private val activity: Activity,
    private val next: ConsentCallback?,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentForm.OnConsentFormDismissedListener {

    constructor(kind: Int, consentManager: ConsentManager, activity: MainActivity) :
        this(kind, consentManager, activity, null)

    constructor(consentManager: ConsentManager, activity: Activity, next: ConsentCallback) :
        this(-1, consentManager, activity, next)

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, next ?: this)
    }

    override fun onConsentFormDismissed(formError: FormError?) {
        if (next != null) {
            next.onConsentFormDismissed(formError)
            return
        }
        if (formError != null) {
            Log.w("ConsentManager", "${formError.errorCode}: ${formError.message}")
        }
        val information = consentManager.consentInformation
        (activity as MainActivity).canRequestAds.value = information.canRequestAds()
        activity.consentObtained.value = information.consentStatus == ConsentInformation.ConsentStatus.OBTAINED
    }
}
