/*
 * Stand-in for Alibaba ARanger, the cross-process call layer. Here the "remote" side is this process:
 * getService makes the named class from the arguments, getInstance the given class.
 * A class or constructor that can't be had is an IPCException.
 */
package com.taobao.aranger;

import com.taobao.aranger.exception.IPCException;

import java.lang.reflect.Constructor;

public class ARanger {
    public static Object getService(String className, Class<?> type, Object[] args) throws IPCException {
        try {
            return type.cast(create(Class.forName(className), args));
        } catch (Exception e) {
            throw new IPCException("no service " + className, e);
        }
    }

    public static Object getInstance(String name, Class<?> type, Object[] args) throws IPCException {
        return getService(type.getName(), type, args);
    }

    private static Object create(Class<?> cls, Object[] args) throws Exception {
        for (Constructor<?> c : cls.getDeclaredConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            if (types.length != args.length) continue;
            boolean fits = true;
            for (int i = 0; i < types.length; i++) {
                fits &= args[i] == null || types[i].isInstance(args[i]);
            }
            if (fits) {
                c.setAccessible(true);
                return c.newInstance(args);
            }
        }
        throw new NoSuchMethodException(cls.getName());
    }
}
