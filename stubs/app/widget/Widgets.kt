// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for appcompat's MenuItemHoverListener (as the cascading popup implements it) and a widget callback.
package app.widget

import android.view.MenuItem
import app.menu.MenuEntry
import app.menu.MenuModel

interface MenuHoverListener {
    fun removeCallbacks(menu: MenuModel, item: MenuItem)
    fun postUpdate(menu: MenuModel, item: MenuEntry)
}

interface WidgetCallback
