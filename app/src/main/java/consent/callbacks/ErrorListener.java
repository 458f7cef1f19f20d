/*
 * Callback receiving a ConsentResult when an error is reported.
 */
package consent.callbacks;

public interface ErrorListener {
   void onError(ConsentResult consentResult);
}
