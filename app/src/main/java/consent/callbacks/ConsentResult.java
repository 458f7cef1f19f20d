/*
 * Holds a result code and message. A message alone gives code 0, while a byte array, which must be
 * non-null, gives code 1 with no message.
 */
package consent.callbacks;

import java.util.Objects;

public final class ConsentResult {
   public final int code;
   public final String message;

   public ConsentResult(int code, String message) {
      this.code = code;
      this.message = message;
   }

   public ConsentResult(String message) {
      this.message = message;
      this.code = 0;
   }

   public ConsentResult(byte[] data) {
      Objects.requireNonNull(data);
      this.message = null;
      this.code = 1;
   }
}
