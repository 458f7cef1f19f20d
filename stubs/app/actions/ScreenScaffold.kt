// Stands for: material3 Scaffold as R8 named it (ScreenScaffold), with its slots as the app's
// lowered content lambdas: top bar, bottom bar, snackbar host, and the content.
package app.actions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
@Composable
fun ScreenScaffold(
    modifier: Modifier,
    navigationBarContent: Function2<*, *, *>,
    bottomBarContent: Function2<*, *, *>,
    screenContent: Function2<*, *, *>,
    layoutContent: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = { (navigationBarContent as (Composer, Int) -> Any?)(currentComposer, 0) },
        bottomBar = { (bottomBarContent as (Composer, Int) -> Any?)(currentComposer, 0) },
        snackbarHost = { (screenContent as (Composer, Int) -> Any?)(currentComposer, 0) },
        content = layoutContent,
    )
}
