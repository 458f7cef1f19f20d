// Stands for: the R8 lambda group (a_2, parked in a library package) behind the composable
// singletons of CommonLambdas, DialogLambdas, ScreenLambdas, PreviewLambdas and SettingsLambdas.
// Its bodies are not in the first commit and nothing composes these singletons: it composes nothing.
package androidx.compose.runtime.changelist

import androidx.compose.runtime.Composer

class a_2(val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {}
}
