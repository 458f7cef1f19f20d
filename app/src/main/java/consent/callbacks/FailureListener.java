/*
 * Callback receiving a ConsentResult when a failure is reported.
 */
package consent.callbacks;

public interface FailureListener {
   void onFailure(ConsentResult consentResult);
}
