/*
 * Serves ServiceLookup requests from a Spring BeanFactory, looking beans up by type alone or by
 * name and type. The delegate installs itself while Spring injects the factory, so lookups work
 * only once setBeanFactory has run.
 */
package org.lorrilor.spring;

import org.lorrilor.servicelookup.ServiceLookup;
import org.lorrilor.servicelookup.ServiceLookupDelegate;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

/**
 * Answers ServiceLookup from Spring's BeanFactory, and installs itself as the ServiceLookup
 * delegate once Spring hands it the factory.
 */
public class SpringBeanServiceLookupDelegate implements ServiceLookupDelegate, BeanFactoryAware {

    private BeanFactory beanFactory;

    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        this.beanFactory = beanFactory;
        // Registering inside setBeanFactory means that simply building a context that declares
        // this bean wires up ServiceLookup. Before that, beanFactory is null.
        ServiceLookup._setServiceLookupDelegate(this);
    }

    public <T> T lookupService(Class<T> requiredType) {
        return beanFactory.getBean(requiredType);
    }

    public <T> T lookupService(Class<T> requiredType, String beanName) {
        return beanFactory.getBean(beanName, requiredType);
    }
}
