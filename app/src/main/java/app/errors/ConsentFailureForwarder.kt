/*
 * Routes a failed consent-info update into the dismissal listener, passing the error along, so
 * gathering ends through one callback whether the update fails or the form closes.
 */
package app.errors

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * The update's failure listener: gathering ends with the error.
 */
class ConsentFailureForwarder(
    private val onComplete: ConsentForm.OnConsentFormDismissedListener,
    private val kind: Int,
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        onComplete.onConsentFormDismissed(formError)
    }
}
