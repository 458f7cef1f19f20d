/*
 * Declares one callback that receives a package string, event code, throwable, bytes and a raw
 * map.
 */
package app.flags;

import java.util.Map;

public interface EventCallback {
  void logEvent(
      String packageValue,
      int eventCode,
      Throwable error,
      byte[] value,
      Map paramsMap);
}
