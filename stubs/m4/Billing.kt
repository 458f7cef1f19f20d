// Stands for: Play Billing's ProductDetails as R8 named it in package m4 (g); its R8-named members
// are in app/ui/LoweredSpellings.kt.
package m4

import com.android.billingclient.api.ProductDetails

typealias g = ProductDetails
