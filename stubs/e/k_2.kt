// Stands for: activity-compose's ManagedActivityResultLauncher as R8 named it (e.k_2).
package e

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

typealias k_2 = ManagedActivityResultLauncher<String, Uri?>
