/*
 * Adapter that, on each transform, fetches a named bean from the Spring BeanFactory, calls a
 * method on it by name with the context as its one argument, and passes the result through
 * resultOrSelf. The factory arrives through BeanFactoryAware, so doTransform must not run before
 * setBeanFactory. The from and to setters let bean property configuration reach the inherited from
 * and to calls.
 */
package org.lorrilor.spring;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.lorrilor.adapters.AutoConfigAdapter;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.util.ReflectionUtils;

public class SpringAdapter<T, F> extends AutoConfigAdapter<T, F> implements BeanFactoryAware {
    
    private BeanFactory beanFactory;
    private final String beanName;
    private String transformer;
    private Method method;

    public SpringAdapter(Class<?> factory, String beanName) {
        super(factory);
        this.beanName = beanName;
    }
    
    public SpringAdapter(Class<?> factory, String beanName, String transformer) {
        super(factory);
        this.beanName = beanName;
        this.transformer = transformer;
    }

    private Method findMethod(Object bean) {
        if (method == null) {
            // The lookup uses the name alone, since null parameter types match any signature. The
            // result is cached from the first bean's class, so later calls reuse it.
            method = ReflectionUtils.findMethod(bean.getClass(), transformer, null);
        }
        return method;
    }

    @Override
    public T doTransform(F context, Type type) {
        // Fetched on every call, so a prototype-scoped definition yields a new bean for each
        // transform.
        Object bean = beanFactory.getBean(beanName);
        Method m = findMethod(bean);
        Object result = ReflectionUtils.invokeMethod(m, bean, new Object[]{context});
        return resultOrSelf(type, result, bean);
    }

    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        this.beanFactory = beanFactory;
    }
    
    public void setTransformer(String transformer) {
        this.transformer = transformer;
    }
    
    public void setFrom(Class<?> from) {
        from(from);
    }

    public void setTo(Class<?> to) {
        to(to);
    }
}
