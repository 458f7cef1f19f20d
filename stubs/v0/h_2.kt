// Stands for: foundation's CursorAnimationState (v0.h_2). Nothing on the app's paths reaches it.
package v0

class h_2(val animate: Boolean)
