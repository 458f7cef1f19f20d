package app.actions

/** The drawer's "Privacy settings" item: ProxySaveAction type 1. */
typealias s4_2 = ProxySaveAction
