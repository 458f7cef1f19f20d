/*
 * Exposes one method, getClient, returning an AppSetIdResult to callers.
 */
package appset.model;

import tasks.AppSetIdResult;

public interface AppSetIdClientProvider {
   AppSetIdResult getClient();
}
