/*
 * Tracks work specs whose requiredNetworkType is 5. A state counts as unconstrained when the
 * network is connected and, from SDK 26, also metered.
 */
package work.constraints;

import android.os.Build;

import logging.Logger;
import trackers.ConstraintsTracker;
import workmodel.WorkSpec;
import workstate.NetworkState;

public final class NetworkMeteredController extends ConstraintController {
   public static final String TAG = Logger.createTag("NetworkMeteredCtrlr");

   public NetworkMeteredController(ConstraintsTracker tracker) {
      super(tracker);
   }

   @Override
   public final boolean matchesWorkSpec(WorkSpec workSpec) {
      boolean matches;
      if (workSpec.constraints.requiredNetworkType == 5) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }

   @Override
   public final boolean isConstrainedState(Object state) {
      NetworkState networkState = (NetworkState) state;
      if (Build.VERSION.SDK_INT >= 26) {
         // Only a connected metered network satisfies the check; a connected unmetered one returns
         // true.
         if (networkState.isConnected && networkState.isMetered) {
            return false;
         }
      } else {
         // Below SDK 26, metering is not read: each call logs a debug message and only the
         // connection decides.
         Logger logger = Logger.get();
         Throwable[] errors = new Throwable[0];
         logger.debugWithErrors(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", errors);
         if (!networkState.isConnected) {
            return true;
         }

         return false;
      }

      return true;
   }
}
