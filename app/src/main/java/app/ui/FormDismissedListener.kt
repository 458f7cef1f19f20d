package app.ui

import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * The privacy options form's dismissal: an error is only logged.
 */
class FormDismissedListener : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            Log.w("ConsentManager", "${formError.errorCode}: ${formError.message}")
        }
    }
}
