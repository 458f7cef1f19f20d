/*
 * Allocates objects by invoking a reflected static method with the requested type and
 * Object.class, after ViewRectProvider.checkInstantiable vets the type.
 */
package allocation;

import view.ViewRectProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectInputStreamInstantiator extends InstanceAllocator {
    public final Method newInstanceMethod;

    public ObjectInputStreamInstantiator(Method method) {
        this.newInstanceMethod = method;
    }

    @Override
    public final Object allocate(Class type) throws IllegalAccessException, InvocationTargetException {
        String fail = ViewRectProvider.checkInstantiable(type);
        // A non-null result is a reason the type can't be allocated; it is raised as an
        // AssertionError so the invoke is never reached.
        if (fail != null) throw new AssertionError("UnsafeAllocator is used for non-instantiable type: "+fail);
        return newInstanceMethod.invoke(null, type, Object.class);
    }

}
