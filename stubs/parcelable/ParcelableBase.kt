// Stands for: GMS AbstractSafeParcelable as the inlined AppSet client extends it.
package parcelable

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable

abstract class ParcelableBase : AbstractSafeParcelable()
