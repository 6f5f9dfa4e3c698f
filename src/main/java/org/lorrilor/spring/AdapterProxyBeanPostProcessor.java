/*
 * Spring hook that passes each bean, after its initialisation callbacks, through the injected
 * Weaver. It hands back whatever the weaver returns, which may be a proxy in place of the bean.
 */
package org.lorrilor.spring;

import org.lorrilor.weavers.Weaver;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanPostProcessor;

public class AdapterProxyBeanPostProcessor implements BeanPostProcessor {

    private Weaver weaver;

    @Autowired
    public AdapterProxyBeanPostProcessor(Weaver weaver) {
        this.weaver = weaver;
    }    
    
    @Override
    public Object postProcessAfterInitialization(Object bean, String name) throws BeansException {
        return weaver.weave(bean);
    }

    @Override
    public Object postProcessBeforeInitialization(Object bean, String name) throws BeansException {
        // Beans pass through unchanged at this stage, so weaving only ever sees fully initialised
        // beans.
        return bean;
    }

}
