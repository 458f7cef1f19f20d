/*
 * Defines the service key named app_set_id and a one-element array holding that same key instance.
 */
package appset.model;

import services.ServiceKey;

public abstract class AppSetIdConstants {
   public static final ServiceKey appSetIdKey = new ServiceKey("app_set_id");
   public static final ServiceKey[] appSetIdKeys;

   static {
      ServiceKey[] keys = new ServiceKey[]{appSetIdKey};
      appSetIdKeys = keys;
   }
}
