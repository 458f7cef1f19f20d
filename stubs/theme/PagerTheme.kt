// Stands for: foundation's MutatePriority as R8 renamed it (the real Default), and a pager's
// overscroll effect as the inlined pager passes it on. Nothing on the app's paths reaches them.
package theme

import androidx.compose.foundation.MutatePriority

object ProxyDialogScopeUpdate {
    @JvmField val Default: MutatePriority = MutatePriority.Default
}

class ItemContentBuilder
