// Stand-in: library internals R8 merged into app/webview/feature/TaggedDelegate.java
// (no job reaches them). Only the members it calls, with no behaviour.
// Stands for appcompat's cascading popup menu: its handler, the shown menus, menu and item.
package app.menu

import android.os.Handler

class MenuModel

class MenuEntry

class ShownMenu {
    @JvmField var menu: MenuModel? = null
}

class CascadingPopup {
    @JvmField val handler: Handler = TODO()
    @JvmField val shownMenus: ArrayList<Any?> = TODO()
}
