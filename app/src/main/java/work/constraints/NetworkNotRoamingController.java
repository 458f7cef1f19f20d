/*
 * Tracks work specs whose requiredNetworkType is 4 and judges a network state by connection and
 * roaming.
 */
package work.constraints;

import logging.Logger;
import trackers.ConstraintsTracker;
import workmodel.WorkSpec;
import workstate.NetworkState;

public final class NetworkNotRoamingController extends ConstraintController {
   static {
      Logger.createTag("NetworkNotRoamingCtrlr");
   }

   public NetworkNotRoamingController(ConstraintsTracker tracker) {
      super(tracker);
   }

   @Override
   public final boolean matchesWorkSpec(WorkSpec workSpec) {
      boolean matches;
      if (workSpec.constraints.requiredNetworkType == 4) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }

   @Override
   public final boolean isConstrainedState(Object state) {
      NetworkState networkState = (NetworkState) state;
      // Constrained when disconnected or roaming; only a connected, not-roaming network returns
      // false.
      return !networkState.isConnected || !networkState.isNotRoaming;
   }
}
