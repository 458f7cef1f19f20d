// Stands for: foundation's BringIntoViewRequester as R8 named it. Nothing on the app's paths reaches it.
package viewport

import androidx.compose.ui.geometry.Rect

class ViewportRequester {
    suspend fun requestVisible(rect: Rect) {}
}
