/*
 * Tracks a set of work specs against one constraint and tells a callback whether that constraint
 * is met for them. replaceTrackedWorkSpecs filters specs through matchesWorkSpec, joins or leaves
 * the shared tracker, and pushes the tracker's state to notifyConstraintsChanged.
 * notifyConstraintsChanged uses isConstrainedState to pick the met or not-met report.
 */
package work.constraints;

import java.util.ArrayList;

import logging.Logger;
import trackers.ConstraintsTracker;
import workmodel.WorkSpec;
import workstate.ConstraintsStateListener;
import workstate.WorkConstraintsCallback;

public abstract class ConstraintController {
   public OnConstraintUpdatedCallback listener;
   public final ConstraintsTracker tracker;
   /**
    * Last state copied from the tracker on registration; a null state is reported as not met.
    */
   public Object currentState;
   public final ArrayList workSpecIds = new ArrayList<>();

   public ConstraintController(ConstraintsTracker tracker) {
      this.tracker = tracker;
   }

   public final void replaceTrackedWorkSpecs(Iterable workSpecs) {
      this.workSpecIds.clear();
      for (WorkSpec workSpec : (Iterable<WorkSpec>) workSpecs) {
         if (this.matchesWorkSpec(workSpec)) {
            this.workSpecIds.add(workSpec.id);
         }
      }

      // With no matching specs, the controller leaves the tracker, and the notify call below
      // returns at once because the id list is empty.
      if (this.workSpecIds.isEmpty()) {
         this.tracker.removeListener(this);
      } else {
         ConstraintsTracker constraintsTracker = this.tracker;
         // Ids are filled in before registering, so the notify inside this block already sees the
         // new list.
         synchronized (constraintsTracker.lock) {
            if (constraintsTracker.listeners.add(this)) {
               // The first listener reads the initial state and starts tracking.
               if (constraintsTracker.listeners.size() == 1) {
                  constraintsTracker.currentState = constraintsTracker.getInitialState();
                  Logger.get().debug(ConstraintsTracker.TAG,
                        String.format("%s: initial state = %s", constraintsTracker.getClass().getSimpleName(),
                              constraintsTracker.currentState));
                  constraintsTracker.startTracking();
               }

               Object state = this.currentState = constraintsTracker.currentState;
               this.notifyConstraintsChanged(this.listener, state);
            }
         }
      }

      // Reports the stored state for the new id list whether or not registration happened on this
      // call.
      this.notifyConstraintsChanged(this.listener, this.currentState);
   }

   public abstract boolean matchesWorkSpec(WorkSpec workSpec);

   public abstract boolean isConstrainedState(Object state);

   public final void notifyConstraintsChanged(OnConstraintUpdatedCallback callbackListener, Object state) {
      // Nothing is reported with no tracked ids or no callback. A callback that is not a
      // WorkConstraintsCallback makes the casts below throw ClassCastException.
      if (this.workSpecIds.isEmpty() || callbackListener == null) {
         return;
      }

      if (state != null && !this.isConstrainedState(state)) {
         ArrayList ids = this.workSpecIds;
         WorkConstraintsCallback callback = (WorkConstraintsCallback) callbackListener;
         synchronized (callback.lock) {
            // Only ids for which the callback says every constraint is met are passed on; the list
            // may be empty and is still delivered.
            ArrayList metIds = new ArrayList<>();
            int size = ids.size();
            int index = 0;
            while (index < size) {
               String id = (String) ids.get(index);
               index++;
               if (callback.areAllConstraintsMet(id)) {
                  Logger.get().debug(WorkConstraintsCallback.TAG, "Constraints met for " + id);
                  metIds.add(id);
               }
            }

            ConstraintsStateListener stateListener = callback.listener;
            if (stateListener != null) {
               stateListener.onAllConstraintsMet(metIds);
            }
         }

         return;
      }

      // A null or constrained state reports every tracked id as not met, without per-id checks.
      ArrayList ids = this.workSpecIds;
      WorkConstraintsCallback callback = (WorkConstraintsCallback) callbackListener;
      synchronized (callback.lock) {
         ConstraintsStateListener stateListener = callback.listener;
         if (stateListener != null) {
            stateListener.onAllConstraintsNotMet(ids);
         }
      }
   }
}
