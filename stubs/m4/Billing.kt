// Stands for: Play Billing's ProductDetails (g) and its one-time offer (f_2) as R8 named them in
// package m4; their R8-named members are in app/ui/LoweredSpellings.kt.
package m4

import com.android.billingclient.api.ProductDetails

typealias g = ProductDetails
typealias f_2 = ProductDetails.OneTimePurchaseOfferDetails
