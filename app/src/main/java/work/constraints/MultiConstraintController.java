/*
 * Implements five constraint checks in one class, with the variant choosing both which work specs
 * are tracked and how a tracker state is judged.
 */
package work.constraints;

import android.os.Build;

import trackers.ConstraintsTracker;
import workmodel.WorkSpec;
import workstate.NetworkState;

public final class MultiConstraintController extends ConstraintController {
   // Selects which constraint this controller checks.
   public final int variant;

   public MultiConstraintController(ConstraintsTracker tracker, int variant) {
      super(tracker);
      this.variant = variant;
   }

   @Override
   public final boolean matchesWorkSpec(WorkSpec workSpec) {
      // Variants 0 and 1 and the default read boolean constraint flags. Variants 2 and 3 compare
      // requiredNetworkType, with 3 also accepting type 6 from SDK 30 on.
      switch (variant) {
         case 0:
            return workSpec.constraints.requiresCharging;
         case 1:
            return workSpec.constraints.requiresBatteryNotLow;
         case 2:
            if (workSpec.constraints.requiredNetworkType == 2) {
               return true;
            }

            return false;
         case 3:
            {
               int networkType = workSpec.constraints.requiredNetworkType;
               return networkType == 3 || Build.VERSION.SDK_INT >= 30 && networkType == 6;
            }
         default:
            return workSpec.constraints.requiresStorageNotLow;
      }
   }

   @Override
   public final boolean isConstrainedState(Object state) {
      switch (variant) {
         case 0:
         case 1:
            // The state is a Boolean, and XOR with true negates it: true yields false, so a true
            // state is not constrained.
            return (Boolean) state ^ true;
         case 2:
            NetworkState connectedState = (NetworkState) state;
            // From SDK 26, the network must be both connected and validated; below it only
            // connection counts, so an unvalidated connection passes.
            if (Build.VERSION.SDK_INT >= 26) {
               if (connectedState.isConnected && connectedState.isValidated) {
                  return false;
               }
            } else {
               boolean constrained;
               if (!connectedState.isConnected) {
                  constrained = true;
               } else {
                  constrained = false;
               }

               return constrained;
            }
            break;
         case 3:
            NetworkState unmeteredState = (NetworkState) state;
            // Connected and unmetered is the only unconstrained case; for example, connected and
            // metered returns true.
            if (unmeteredState.isConnected && !unmeteredState.isMetered) {
               return false;
            }
            break;
         default:
            return (Boolean) state ^ true;
      }

      return true;
   }
}
