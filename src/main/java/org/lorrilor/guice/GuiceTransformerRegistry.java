/*
 * Adapter registry built by Guice: the injected set of adapters is registered in the constructor,
 * and every result of transform has its members injected by the same injector before it is
 * returned.
 */
package org.lorrilor.guice;

import com.google.inject.Inject;
import com.google.inject.Injector;

import java.util.Set;

import org.lorrilor.Adapter;
import org.lorrilor.registry.TransientAdapterRegistry;

/**
 * Adapter registry for Guice.
 * @see org.lorrilor.registry.AbstractAdapterRegistry
 */
public class GuiceTransformerRegistry extends TransientAdapterRegistry {

  private Injector injector;

  @Inject
  public GuiceTransformerRegistry(Injector injector, 
                                  Set<Adapter> adapters) {
    super();
    this.injector = injector;
    
    // register the adapters
    for (Adapter<?,?> adapter : adapters) {
      register(adapter);
    }
  }
  
  @Override
  public <T> T transform(Object context, Class<T> type) {
    // Objects that are already of the requested type come back unchanged from super.transform and
    // are injected as well.
    final T instance = super.transform(context, type);
    // satisfy the injection requirements.
    injector.injectMembers(instance);
    return instance;
  }
}
