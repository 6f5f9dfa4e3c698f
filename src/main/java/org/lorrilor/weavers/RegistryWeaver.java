/*
 * Wraps a bean in a JDK dynamic proxy. On each call, the proxy runs the method on the bean itself
 * when the bean is an instance of the method's declaring type. Otherwise it converts the bean
 * through the TransformerRegistry into that type and runs the method on the result. The proxy's
 * interfaces come from the InterfaceProvider, which is fed the interfaces declared directly on the
 * bean's class. Subclasses narrow which classes are woven by overriding filter, which here accepts
 * every class.
 */
package org.lorrilor.weavers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.lorrilor.func.Filter;
import org.lorrilor.registry.InterfaceProvider;
import org.lorrilor.registry.InterfaceProviderRegistry;
import org.lorrilor.registry.TransformerRegistry;

/**
 * Weaver base class. Provides generic support for creating proxies for beans
 *
 */
public class RegistryWeaver implements Weaver, Filter<Class<?>> {

    private TransformerRegistry registry;
    private InterfaceProvider interfaceProvider;
    
    public RegistryWeaver(TransformerRegistry registry, InterfaceProvider interfaceProvider) {
        this.registry = registry;
        this.interfaceProvider = interfaceProvider;
    }

    public RegistryWeaver(InterfaceProviderRegistry registry) {
    	this(registry, registry);
    }

    public <T> T weave(T bean) {
        Class<?> klass = bean.getClass();
        if (filter(klass)) {
            // getInterfaces lists only interfaces declared directly on the class, not those of
            // superclasses, so a class declaring none is returned unwoven.
            Class<?>[] beanInterfaces = klass.getInterfaces();
            if (beanInterfaces.length == 0) {
                return bean;
            }
            Class<?>[] interfaces = interfaceProvider.interfaces(beanInterfaces);
            // A proxy is built only when the provider returns at least two interfaces. With one or
            // none, the bean is returned as is.
            if (interfaces.length > 1) {
                return (T) Proxy.newProxyInstance(bean.getClass().getClassLoader(), interfaces, new AdapterInvocationHandler(registry, bean));
            }
        }
        return bean;
    }

    private final class AdapterInvocationHandler implements InvocationHandler {

        private TransformerRegistry registry;
        private Object bean;

        public AdapterInvocationHandler(TransformerRegistry registry, Object bean) {
            this.registry = registry;
            this.bean = bean;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Class<?> owner = method.getDeclaringClass();
            try {
                if (owner.isInstance(bean)) {
                    return method.invoke(bean, args);
                }
                // The conversion runs again on every such call, and no transformed instance is
                // kept.
                Object transformed = registry.transform(bean, owner);
                return method.invoke(transformed, args);
            } catch (InvocationTargetException e) {
                // Unwrapping lets callers see the exception the target method threw rather than
                // the reflective wrapper.
                throw e.getTargetException();
            }
        }
    }

    @Override
    public boolean filter(Class<?> type) {
        return true;
    }


}
