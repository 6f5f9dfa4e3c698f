/*
 * TransformerRegistry for Spring that fills an AdapterRegistry with adapters and hands each
 * transform to it. Adapters arrive either as injected adapter beans or as classes that a
 * ClassAdapter turns into adapters. The registry must be set before setAdapters or
 * setAdapterClasses runs, since both register into it at once.
 */
package org.lorrilor.spring;

import java.util.Collection;
import java.util.Set;

import org.lorrilor.Adapter;
import org.lorrilor.Query;
import org.lorrilor.Transformer;
import org.lorrilor.adapters.ClassAdapter;
import org.lorrilor.registry.AdapterRegistry;
import org.lorrilor.registry.TransformerRegistry;
import org.springframework.beans.factory.annotation.Autowired;

public class SpringAdapterRegistry implements TransformerRegistry {

    @Autowired
    private AdapterRegistry registry;
    private Transformer<Adapter<?, ?>, Class<?>> transformer = new ClassAdapter();
    
    public SpringAdapterRegistry() {
        
    }
    
    public SpringAdapterRegistry(AdapterRegistry registry) {
        this();
        this.registry = registry;
    }
    
    /**
     * This injection is optional. Every adapter in the set is registered in iteration order.
     */
    @Autowired(required=false)
    public void setAdapters(Set<Adapter<?, ?>> adapters) {
        for (Adapter<?, ?> adapter : adapters) {
            registry.register(adapter);
        }
    }
    
    @Autowired
    public void setRegistry(AdapterRegistry registry) {
        this.registry = registry;
    }
    
    public void setAdapterClasses(Collection<Class<?>> adapterClasses) {
        // Each class is mapped to an Adapter by the ClassAdapter before it is registered.
        Query<Adapter<?, ?>> adapters = new Query<Class<?>>(adapterClasses).map(transformer);
        for (Adapter<?, ?> adapter : adapters) {
            registry.register(adapter);
        }
    }

	@Override
	public <T> T transform(Object context, Class<T> type) {
		return registry.transform(context, type);
	}
}
