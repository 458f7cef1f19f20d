/*
 * Carries an app set id string and an int scope as a Parcelable, rebuilt through CREATOR, which is
 * CreatorFactory variant 15.
 */
package appset.model;

import app.flags.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelableBase;

public final class AppSetIdInfo extends ParcelableBase {
   public static final Parcelable.Creator<AppSetIdInfo> CREATOR = new CreatorFactory(15);
   public final String appSetId;
   public final int scope;

   public AppSetIdInfo(String appSetId, int scope) {
      this.appSetId = appSetId;
      this.scope = scope;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The value from the opening call is handed to the closing call, so both field writes must
      // stay between the two.
      int headerPosition = a.a_2.K(parcel, 20293);
      a.a_2.z(parcel, 1, this.appSetId);
      a.a_2.I(parcel, 2, 4);
      parcel.writeInt(this.scope);
      a.a_2.Q(parcel, headerPosition);
   }
}
