/*
 * Binds the four element names of the adapters XML namespace, bean, adapter, registry and
 * services, to their parsers when Spring initialises the handler.
 */
package org.lorrilor.spring.config;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

public class AdaptersNamespaceHandler extends NamespaceHandlerSupport {

    @Override
    public void init() {
        registerBeanDefinitionParser("bean", new AdapterBeanDefinitionParser());
        registerBeanDefinitionParser("adapter", new AdapterDefinitionParser());
        registerBeanDefinitionParser("registry", new AdapterRegistryDefinitionParser());
        registerBeanDefinitionParser("services", new AdapterServicesDefinitionParser());
    }
}
