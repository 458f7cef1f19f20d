/*
 * Single-method contract for anything that produces an object on demand.
 */
package allocation;

public interface ObjectSupplier {
    Object get();
}
