package contracts

import a.b_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import h.i_2

/** Mode 0 creates a JSON document; any other mode launches an IntentSender request. */
class DocumentOrIntentSenderContract(val mode: Int) : b_2() {
    /**
     * Mode 0 expects a String title and other modes an i_2; any other input type throws
     * ClassCastException.
     */
    override fun g(context: Context, input: Any): Intent {
        return when (mode) {
            0 -> Intent(Intent.ACTION_CREATE_DOCUMENT)
                .setType("application/json")
                .putExtra(Intent.EXTRA_TITLE, input as String)
            else -> Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra(
                    "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST",
                    input as i_2
                )
        }
    }

    override fun o(intent: Intent?, resultCode: Int): Any? {
        return when (mode) {
            // Null when there is no intent or the result is not RESULT_OK.
            0 -> intent?.takeIf { resultCode == Activity.RESULT_OK }?.data
            else -> h.a_2(intent, resultCode)
        }
    }

    override fun m(
        context: Context,
        input: Any
    ): a.a_2? {
        // Mode 0 supplies no a_2; other modes defer to the base class.
        return when (mode) {
            0 -> null
            else -> super.m(context, input)
        }
    }
}
