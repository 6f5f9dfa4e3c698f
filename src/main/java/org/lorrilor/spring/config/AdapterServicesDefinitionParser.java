/*
 * Maps a services element to a SpringBeanServiceLookupDelegate bean definition, taking nothing
 * else from the element.
 */
package org.lorrilor.spring.config;

import org.lorrilor.spring.SpringBeanServiceLookupDelegate;
import org.springframework.beans.factory.xml.AbstractSingleBeanDefinitionParser;
import org.w3c.dom.Element;

public class AdapterServicesDefinitionParser extends AbstractSingleBeanDefinitionParser {

	@Override
	protected Class getBeanClass(Element element) {
		return SpringBeanServiceLookupDelegate.class;
	}
}
