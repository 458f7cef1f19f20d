/*
 * Supplies an elapsed-time reading as a long through one method.
 */
package timing;

public interface ElapsedTimeSource {
   long getElapsedMillis();
}
