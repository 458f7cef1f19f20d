// Stands for the text toolbar internals of Compose's floating action mode, used in SwitchRunnable
// kind 3; only the members called there, no behaviour.
package textactions

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class FloatingToolbarHost(val view: View, var actionMode: ActionMode?)

class TextActionCallbacks

class ActionModeCallback(val callbacks: TextActionCallbacks) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false
    override fun onDestroyActionMode(mode: ActionMode) {}
}

interface ActionSession {
    fun close()
}
