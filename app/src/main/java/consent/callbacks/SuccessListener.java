/*
 * Callback receiving the ConsentResult delivered on success.
 */
package consent.callbacks;

public interface SuccessListener {
   void onSuccess(ConsentResult result);
}
