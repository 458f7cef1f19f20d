// Stands for: an animated float of material3's checkbox (a transition's State<Float>) as R8 named
// it. Nothing on the app's paths reaches it.
package app.animation

typealias AnimatedFloat = androidx.compose.runtime.State<Float>
