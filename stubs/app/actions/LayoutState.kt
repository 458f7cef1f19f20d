// Stands for: material3's DrawerState as R8 named it (LayoutState), with the internals a merged
// side effect writes (density, open and close motion specs). Nothing on the app's paths reaches
// those; they are kept per drawer state.
package app.actions

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import java.util.WeakHashMap

typealias LayoutState = DrawerState

private class DrawerInternals {
    val density: MutableState<Density?> = mutableStateOf(null)
    var primary: w.v_2? = null
    var secondary: w.v_2? = null
}

private val internals = WeakHashMap<DrawerState, DrawerInternals>()

private val DrawerState.drawerInternals: DrawerInternals
    get() = synchronized(internals) { internals.getOrPut(this) { DrawerInternals() } }

val DrawerState.densityState: MutableState<Density?> get() = drawerInternals.density

var DrawerState.primaryValues: w.v_2?
    get() = drawerInternals.primary
    set(value) { drawerInternals.primary = value }

var DrawerState.secondaryValues: w.v_2?
    get() = drawerInternals.secondary
    set(value) { drawerInternals.secondary = value }
