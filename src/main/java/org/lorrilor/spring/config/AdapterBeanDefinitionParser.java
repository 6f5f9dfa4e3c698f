/*
 * Parses an element whose class attribute names a factory class into two bean definitions. The
 * first is a prototype bean of that class, registered under the class name and set up from the
 * element's nested property and constructor-arg elements. The second is a returned SpringAdapter
 * definition, which gets the class, the class name as bean name and the transformer attribute as
 * constructor arguments, plus optional to and from properties. An unknown class stops parsing with
 * a BeanDefinitionParsingException.
 */
package org.lorrilor.spring.config;

import org.lorrilor.spring.SpringAdapter;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.parsing.BeanDefinitionParsingException;
import org.springframework.beans.factory.parsing.Location;
import org.springframework.beans.factory.parsing.Problem;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.AbstractBeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.util.StringUtils;
import org.w3c.dom.Element;

public class AdapterBeanDefinitionParser extends AbstractBeanDefinitionParser {

    @Override
    protected AbstractBeanDefinition parseInternal(Element element, ParserContext parserContext) {
        BeanDefinitionBuilder bean = BeanDefinitionBuilder.genericBeanDefinition(SpringAdapter.class);
        
        String className = element.getAttribute("class");
        Class factory;
        try {
            // The class is loaded at parse time, so it must be visible to the parser's class
            // loader. A failure is reported against the resource being read.
            factory = Class.forName(className);
            bean.addConstructorArgValue(factory);
            parseBean(element, parserContext, className, factory);
        } catch (ClassNotFoundException e) {
            throw new BeanDefinitionParsingException(new Problem("adapter class not found " + className, new Location(parserContext.getReaderContext().getResource())));
        }
        
        // The class name also serves as the bean name, matching the name under which parseBean
        // registers the factory bean.
        bean.addConstructorArgValue(className);     
     
        String transformer = element.getAttribute("transformer");
        if (transformer != null) {
        	bean.addConstructorArgValue(transformer);     
        }

        String to = element.getAttribute("to");
        if (StringUtils.hasText(to)) {
            bean.addPropertyValue("to", to);            
        }
        
        String from = element.getAttribute("from");
        if (StringUtils.hasText(from)) {
            bean.addPropertyValue("from", from);            
        }
        
        return bean.getBeanDefinition();
    }
    
    private void parseBean(Element element, ParserContext parserContext, String beanName, Class factory) {
        BeanDefinitionBuilder factoryBeanBuilder = BeanDefinitionBuilder.genericBeanDefinition(factory);
        BeanDefinition factoryBean = factoryBeanBuilder .getBeanDefinition();
        parserContext.getDelegate().parsePropertyElements(element, factoryBean);
        parserContext.getDelegate().parseConstructorArgElements(element, factoryBean);
        // Prototype scope makes each getBean call from SpringAdapter return a new instance.
        factoryBean.setScope("prototype");
        parserContext.getRegistry().registerBeanDefinition(beanName, factoryBean);
    }
}
