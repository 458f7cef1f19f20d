/*
 * Allocates objects by invoking a reflected static method with the requested type and a
 * constructor id fixed at construction, after ViewRectProvider.checkInstantiable vets the type.
 */
package allocation;

import view.ViewRectProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectStreamInstantiator extends InstanceAllocator {
    /**
     * Obtained once by InstanceAllocator and passed unchanged on every allocate call.
     */
    public final int constructorId;
    public final Method newInstanceMethod;

    public ObjectStreamInstantiator(int constructorId, Method method) {
        this.newInstanceMethod = method;
        this.constructorId = constructorId;
    }

    @Override
    public final Object allocate(Class type) throws IllegalAccessException, InvocationTargetException {
        String fail = ViewRectProvider.checkInstantiable(type);
        // A non-null result names why the type is rejected; the AssertionError stops allocation
        // before invoke.
        if (fail != null) throw new AssertionError("UnsafeAllocator is used for non-instantiable type: "+fail);
        return newInstanceMethod.invoke(null, type, constructorId);
    }

}
