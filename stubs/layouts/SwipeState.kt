// Stands for: a swipeable layout's state (its offset animatable). Nothing on the app's paths reaches them.
package layouts

interface SwipeState {
    val offset: Any?
}
