/*
 * Returns the shared ItemGroup instance as the serializer for SettingsItem.
 */
package settings.model;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
   public final KSerializer<SettingsItem> serializer() {
      return ItemGroup.INSTANCE;
   }
}
