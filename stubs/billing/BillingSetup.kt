// Stand-in: obfuscated library internals that R8 merged into app/wrapper/TaggedDelegate.kt (no
// job reaches them). Only the members TaggedDelegate calls, with no behaviour.
// Stands for a Play Billing setup holder and the component it carries.
package billing

abstract class BillingSetup {
    abstract val component: Any?
}
