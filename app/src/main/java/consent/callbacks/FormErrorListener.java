package consent.callbacks;

import com.google.android.gms.internal.consent_sdk.m_2;

/**
 * Callback receiving the form error object.
 */
public interface FormErrorListener {
   void onFormError(m_2 error);
}
