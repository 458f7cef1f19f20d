package contracts

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.IntentSenderRequest

/** Mode 0 creates a JSON document; any other mode launches an IntentSender request. */
class DocumentOrIntentSenderContract(val mode: Int) : ActivityResultContract<Any, Any?>() {
    /**
     * Mode 0 expects a String title and other modes an IntentSenderRequest; any other input type throws
     * ClassCastException.
     */
    override fun createIntent(context: Context, input: Any): Intent {
        return when (mode) {
            0 -> Intent(Intent.ACTION_CREATE_DOCUMENT)
                .setType("application/json")
                .putExtra(Intent.EXTRA_TITLE, input as String)
            else -> Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra(
                    "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST",
                    input as IntentSenderRequest
                )
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return when (mode) {
            // Null when there is no intent or the result is not RESULT_OK.
            0 -> intent?.takeIf { resultCode == Activity.RESULT_OK }?.data
            else -> ActivityResult(resultCode, intent)
        }
    }

    override fun getSynchronousResult(
        context: Context,
        input: Any
    ): SynchronousResult<Any?>? {
        // Mode 0 supplies no synchronous result; other modes defer to the base class.
        return when (mode) {
            0 -> null
            else -> super.getSynchronousResult(context, input)
        }
    }
}
