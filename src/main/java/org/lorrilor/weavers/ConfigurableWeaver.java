/*
 * Weaver whose choice of bean classes to proxy is set through three array properties: annotation
 * types, exact classes and interfaces. A class passes the filter as soon as any one test matches.
 * With all three arrays left at their empty defaults, nothing is proxied.
 */
package org.lorrilor.weavers;

import org.lorrilor.registry.InterfaceProvider;
import org.lorrilor.registry.InterfaceProviderRegistry;
import org.lorrilor.registry.TransformerRegistry;

/**
 * Weaver implementation that creates proxies for a bean thats contain adapter types
 *
 */
public class ConfigurableWeaver extends RegistryWeaver {
    
    private Class[] annotations = new Class[0];
    private Class[] classes = new Class[0];
    private Class[] interfaces = new Class[0];
    
	/**
	 * The one registry serves as both the transformer registry and the interface provider.
	 */
	public ConfigurableWeaver(InterfaceProviderRegistry registry) {
		super(registry);		
	}

	public ConfigurableWeaver(TransformerRegistry registry, InterfaceProvider interfaceProvider) {
		super(registry, interfaceProvider);		
	}

	@Override
	public boolean filter(Class<?> type) {
	    for (Class klass : annotations) {
    		if (type.isAnnotationPresent(klass)) {
    			return true;
    		}
	    }

	    for (Class klass : classes) {
            // Only exact matches count, so subclasses of a listed class do not pass.
            if (type.equals(klass)) {
                return true;
            }
        }

	    for (Class iface : interfaces) {
            // This matches the interface itself and every type that implements or extends it.
            if (iface.isAssignableFrom(type)) {
                return true;
            }
        }
	    
		return false;
	}

    public Class[] getAnnotations() {
        return annotations;
    }

    public Class[] getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(Class[] interfaces) {
        this.interfaces = interfaces;
    }

    public void setAnnotations(Class[] annotations) {
        this.annotations = annotations;
    }

    public Class[] getClasses() {
        return classes;
    }

    public void setClasses(Class[] classes) {
        this.classes = classes;
    }
}
