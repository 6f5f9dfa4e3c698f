/*
 * Parses a registry element into a SpringAdapterRegistry bean. As a side effect it also registers
 * a second bean named transformerRegistry, whose class depends on the mode attribute. Nothing else
 * from the element is applied to the SpringAdapterRegistry definition.
 */
package org.lorrilor.spring.config;

import org.lorrilor.registry.TransientAdapterRegistry;
import org.lorrilor.registry.TransitiveAdapterRegistry;
import org.lorrilor.spring.SpringAdapterRegistry;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.AbstractSingleBeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.w3c.dom.Element;

public class AdapterRegistryDefinitionParser extends AbstractSingleBeanDefinitionParser {

    @Override
    protected Class getBeanClass(Element element) {
        return SpringAdapterRegistry.class;
    }

    @Override
    protected void doParse(Element element, ParserContext parserContext, BeanDefinitionBuilder bean) {
        String mode = element.getAttribute("mode");
        Class transformerRegistry;
        // A mode of transitive, or a null mode, selects TransitiveAdapterRegistry. Any other value
        // selects TransientAdapterRegistry.
        if (mode != null && (!"transitive".equals(mode))) {
        	transformerRegistry = TransientAdapterRegistry.class;
        } else {
            transformerRegistry = TransitiveAdapterRegistry.class;
        }
        
        BeanDefinitionBuilder registryBuilder = BeanDefinitionBuilder.genericBeanDefinition(transformerRegistry);
        BeanDefinition registryDefinition = registryBuilder.getBeanDefinition();
        // The bean is registered under a fixed name, whatever id the element carries.
        parserContext.getRegistry().registerBeanDefinition("transformerRegistry", registryDefinition);
    }
}
