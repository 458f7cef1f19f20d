// Stands for: foundation's text-classification glue (PlatformSelectionBehaviors) as R8 parked it
// in app.classifier: the request a session is opened for, its widget type, the context builder.
package app.classifier

import android.content.Context
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassifier

enum class ClassifierWidgetType { EditText, TextView }

class ClassifierRequest(val context: Context, val type: ClassifierWidgetType) {
    var session: TextClassifier? = null
}

object ClassifierHelper {
    fun prepare() {}

    fun createBuilder(packageName: String, widgetType: String) = TextClassificationContext.Builder(packageName, widgetType)
}
