// Stands for: activity-compose's LocalActivity as R8 named it (e.h_2.a).
package e

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.ProvidableCompositionLocal

object h_2 {
    @JvmField val a: ProvidableCompositionLocal<Activity?> = LocalActivity
}
