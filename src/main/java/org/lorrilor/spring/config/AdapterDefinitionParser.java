/*
 * Turns an adapter element into a single JAdapter bean definition whose constructor argument is
 * the class named by the class attribute, loaded at parse time. Non-blank to and from attributes
 * become properties of the same names, and blank ones are left unset. An unknown class raises a
 * BeanDefinitionParsingException tied to the resource being read.
 */
package org.lorrilor.spring.config;

import org.lorrilor.JAdapter;
import org.springframework.beans.factory.parsing.BeanDefinitionParsingException;
import org.springframework.beans.factory.parsing.Location;
import org.springframework.beans.factory.parsing.Problem;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.AbstractSingleBeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.util.StringUtils;
import org.w3c.dom.Element;

public class AdapterDefinitionParser extends AbstractSingleBeanDefinitionParser {

    @Override
    protected Class getBeanClass(Element element) {
        return JAdapter.class;
    }

    @Override
    protected void doParse(Element element, ParserContext parserContext,  BeanDefinitionBuilder bean) {
        String className = element.getAttribute("class");
        try {
            Class factory = Class.forName(className);
            // The Class object itself is passed as the argument, not its name.
            bean.addConstructorArgValue(factory);
        } catch (ClassNotFoundException e) {
            throw new BeanDefinitionParsingException(new Problem("adapter class not found " + className, new Location(parserContext.getReaderContext().getResource())));
        }
        
        String to = element.getAttribute("to");
        if (StringUtils.hasText(to)) {
            bean.addPropertyValue("to", to);            
        }
        String from = element.getAttribute("from");
        if (StringUtils.hasText(from)) {
            bean.addPropertyValue("from", from);            
        }        
    }
}
