/*
 * Supplies a suspend-style fetch taking a Continuation, plus a boxed flag, interval and ratio.
 */
package settings.model;

import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface MetricsSource {
   Object fetch(Continuation<? super Object> continuation);

   Boolean getFlag();

   Duration getInterval();

   Double getRatio();
}
