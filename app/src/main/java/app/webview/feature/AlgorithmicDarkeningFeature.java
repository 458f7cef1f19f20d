/*
 * Reports whether the WebView algorithmic-darkening feature can be used. Support depends only on
 * the Android API level. Enablement first needs the base flag to be on. On older systems it also
 * checks the major version of the installed WebView package.
 */
package app.webview.feature;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import app.webview.WebViewPackages;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends FeatureBase {
   public final Pattern versionPattern = Pattern.compile("\\A\\d+");

   public AlgorithmicDarkeningFeature() {
      super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
   }

   /**
    * True only on API 33 or newer; older releases report the feature as unsupported whatever the
    * WebView package is.
    */
   @Override
   public final boolean isSupported() {
      boolean supported;
      if (Build.VERSION.SDK_INT >= 33) {
         supported = true;
      } else {
         supported = false;
      }

      return supported;
   }

   /**
    * A disabled base flag always wins. API 29 and newer return true without looking at the
    * package. Below that, the WebView package's major version must be at least 105.
    */
   @Override
   public final boolean isEnabled() {
      boolean enabled = super.isEnabled();
      boolean result = false;
      if (!enabled) {
         return false;
      } else if (Build.VERSION.SDK_INT >= 29) {
         return true;
      } else {
         PackageInfo webViewPackage;
         // API 26 added a public way to get the current WebView package. Older systems use the
         // WebViewPackages helper instead, and if any reflective lookup fails the package stays
         // null.
         if (Build.VERSION.SDK_INT >= 26) {
            webViewPackage = WebView.getCurrentWebViewPackage();
         } else {
            webViewPackage = null;
            try {
               webViewPackage = WebViewPackages.loadedPackage();
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
               // package lookup failed; treated as no package
            }
         }

         if (webViewPackage == null) {
            return false;
         } else {
            // the leading number of the version name is the major version
            Matcher matcher = this.versionPattern.matcher(webViewPackage.versionName);
            enabled = result;
            if (matcher.find()) {
               enabled = result;
               // The matched digits are parsed as the major version, so "104.0.5112.97" gives 104
               // and false, while "105.0.1" gives 105 and true; a version name with no leading
               // digit leaves the result false.
               if (Integer.parseInt(webViewPackage.versionName.substring(matcher.start(), matcher.end())) >= 105) {
                  enabled = true;
               }
            }

            return enabled;
         }
      }
   }
}
