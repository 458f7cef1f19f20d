// Stands for: the library base class (R8-named d8.t1) that the back-handler entry extends.
// Nothing on the app's paths reaches it.
package d8

abstract class t1
