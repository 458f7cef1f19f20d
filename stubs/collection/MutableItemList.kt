// Stands for: an androidx.collection mutable list R8 renamed (the pressed interactions of an
// indication node). Nothing on the app's paths reaches them.
package collection

class MutableItemList
