// Stands for: foundation's Orientation as R8 named it in package app.state (b3_2).
package app.state

typealias b3_2 = androidx.compose.foundation.gestures.Orientation
