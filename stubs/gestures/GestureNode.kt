// Stands for: a foundation gesture node as a merged step passes it on. Nothing on the app's paths reaches them.
package gestures

interface GestureNode
