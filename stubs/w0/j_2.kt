// Stands for: ui-text's TextSubstitutionValue as R8 named it (w0.j_2): original text (a),
// substitution (b), whether the substitution shows (c). Nothing on the app's paths reaches it.
package w0

class j_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Boolean)
