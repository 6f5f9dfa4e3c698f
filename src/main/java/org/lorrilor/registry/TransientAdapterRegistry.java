package org.lorrilor.registry;

import org.lorrilor.Adapter;

/**
 * Implementation of an {@link AdapterRegistry} that 
 * does not allow multi-hop adaptation.
 */
public class TransientAdapterRegistry extends AbstractAdapterRegistry {

  /**
   * Single-hop store: only direct matches are found, with no chaining of adapters.
   */
  AdapterContainer.SimpleAdapterContainer container = new AdapterContainer.SimpleAdapterContainer();
  
  public TransientAdapterRegistry() {
    super();
  }
  
  /**
   * Registers straight into the container, bypassing any register() override in a subclass.
   */
  public TransientAdapterRegistry(Adapter... adapters) {
    this();
    container.register(adapters);
  }

  public <T> T transform(Object context, Class<T> type) {
    // An object that is already an instance is returned unchanged, and no adapter is consulted.
    if (type.isInstance(context)) {
      return type.cast(context);
    } else {
      // find the adapter
      final Adapter<T,Object> adapter = container.findAdapter(context, type);
      // do the transformation
      return adapter.transform(context);
    }
  }

  @Override
  public void register(Adapter<?, ?> adapter) {
    container.register(adapter);
  }
}
