/*
 * Allocates objects by calling the reflected allocateInstance method on the held Unsafe object,
 * after ViewRectProvider.checkInstantiable vets the type.
 */
package allocation;

import view.ViewRectProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class UnsafeInstantiator extends InstanceAllocator {
    public final Method allocateMethod;
    public final Object unsafeInstance;

    public UnsafeInstantiator(Method allocateMethod, Object unsafe) {
        this.allocateMethod = allocateMethod;
        this.unsafeInstance = unsafe;
    }

    @Override
    public final Object allocate(Class type) throws IllegalAccessException, InvocationTargetException {
        String fail = ViewRectProvider.checkInstantiable(type);
        if (fail != null) throw new AssertionError("UnsafeAllocator is used for non-instantiable type: "+fail);
        // allocateInstance is an instance method, so it is invoked on unsafeInstance; exceptions
        // thrown inside it arrive wrapped in InvocationTargetException.
        return allocateMethod.invoke(unsafeInstance, type);
    }

}
