/*
 * Reports multi-process WebView mode only when the base flag is on and the provider advertises
 * MULTI_PROCESS. In that case it reads the state from the provider statics, throwing if the cached
 * capability check disagrees.
 */
package app.webview.feature;

import app.net.NetUtils;

public final class MultiProcessFeature extends FeatureFlag {
   @Override
   public final boolean isEnabled() {
      if (!super.isEnabled()) {
         return false;
      }
      // When the provider does not list MULTI_PROCESS the answer is false, without consulting the
      // statics.
      if (NetUtils.isFeatureSupported("MULTI_PROCESS")) {
         if (!CachedValue.multiProcess.isEnabled()) {
            throw CachedValue.unsupported();
         }
         return ProviderHolder.factory.getStatics().isMultiProcessEnabled();
      }
      return false;
   }

   public MultiProcessFeature(String name, String key, int version) {
      super(name, key, version);
   }
}
