/*
 * Picks, once when the class loads, a way to create objects without running their constructors,
 * and publishes it as INSTANCE. The candidate strategies are probed by reflection in a fixed
 * order. Any exception along the way, such as a missing class or method or refused access, drops
 * to the next candidate, and ActionFactory is used when none succeed. Callers then use
 * INSTANCE.allocate for every type.
 */
package allocation;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class InstanceAllocator {
    /**
     * Returns a new object of type using the chosen strategy; reflective failures surface as the
     * declared exceptions.
     */
    public abstract Object allocate(Class type) throws IllegalAccessException, InvocationTargetException ;

    public static final InstanceAllocator INSTANCE;
    // Uses the first allocation strategy the runtime supports.
    static {
        InstanceAllocator Allocate;
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            // theUnsafe is a static field, so get takes a null receiver.
            Object unsafe = f.get(null);
            Method allocateMethod = unsafeClass.getMethod("allocateInstance", Class.class);
            Allocate = new UnsafeInstantiator(allocateMethod, unsafe);
        } catch (Exception firstFailure) {
            try {
                // The id is looked up once for Object.class and reused unchanged for every later
                // allocation.
                Method newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", new Class<?>[]{ Class.class });
                newInstanceMethod.setAccessible(true);
                int constructorId = (Integer) newInstanceMethod.invoke(null, new Object[] {Object.class});

                Method newInstanceMethod2 = ObjectStreamClass.class.getDeclaredMethod("newInstance", new Class<?>[] { Class.class, int.class });
                newInstanceMethod2.setAccessible(true);
                Allocate = new ObjectStreamInstantiator(constructorId, newInstanceMethod2);
            } catch (Exception secondFailure) {
                try {
                    Method newInstanceMethod = ObjectInputStream.class.getDeclaredMethod("newInstance", new Class<?>[] { Class.class, Class.class });
                    newInstanceMethod.setAccessible(true);
                    Allocate = new ObjectInputStreamInstantiator(newInstanceMethod);
                } catch (Exception e) {
                    Allocate = new ActionFactory();
                }
            }
        }
        // Assigned exactly once, after whichever branch succeeded, so INSTANCE is final and never
        // null.
        INSTANCE = Allocate;
    }

}
