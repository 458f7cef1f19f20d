// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for androidx.activity.result.ActivityResult and ActivityResultCallback.
package activityresult

import android.content.Intent

class ActivityOutcome(val resultCode: Int, val intent: Intent?)

interface ResultCallback {
    fun handleResult(data: Any?)
}
