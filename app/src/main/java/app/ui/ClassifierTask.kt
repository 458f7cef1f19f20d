/*
 * Runs one of three suspend jobs chosen by kind, casting the untyped input to the type that branch
 * needs. The last branch maps the widget type to a label, then builds a session context through
 * ClassifierHelper and opens a session with it.
 */
package app.ui

import android.view.textclassifier.TextClassificationManager
import androidx.compose.runtime.MutableState
import app.classifier.ClassifierHelper
import app.classifier.ClassifierRequest
import app.classifier.ClassifierWidgetType
import app.net.NetUtils

// kind 0: refresh the local addresses, 1: hand back the input, else: open a text classification session
class ClassifierTask(val kind: Int, val input: Any?) {
    suspend fun invoke(): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val ips = input as MutableState<List<String>?>
            // This assignment is the branch's last expression, so invoke returns Unit here, and
            // the whole list in the state is replaced.
            ips.value = NetUtils.getLocalIpAddresses()
        }
        1 -> input
        else -> {
            val request = input as ClassifierRequest
            val context = request.context
            val type = request.type
            val manager = context.getSystemService(TextClassificationManager::class.java)
            val widgetType = when (type) {
                ClassifierWidgetType.EditText -> "edittext"
                ClassifierWidgetType.TextView -> "textview"
            }
            ClassifierHelper.prepare()
            val builder = ClassifierHelper.createBuilder(context.packageName, widgetType)
            // The !! throws a NullPointerException if the service lookup returns null; the session
            // is stored on the request as well as returned, so code holding the request can reach
            // it.
            val session = manager!!.createTextClassificationSession(builder.build())
            request.session = session
            session
        }
    }
}
