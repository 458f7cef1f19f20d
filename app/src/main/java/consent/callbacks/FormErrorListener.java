/*
 * Callback receiving the consent library's FormError when a form fails.
 */
package consent.callbacks;

import com.google.android.ump.FormError;

public interface FormErrorListener {
   void onFormError(FormError error);
}
