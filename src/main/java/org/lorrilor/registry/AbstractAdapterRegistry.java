package org.lorrilor.registry;

import org.lorrilor.Adapter;
import org.lorrilor.JAdapter;
import org.lorrilor.Transformer;
import org.lorrilor.adapters.SimpleAdapter;

/**
 * Basic {@link AdapterRegistry} implementation that allows registration of 
 * {@link Adapter} and {@link Transformer} definitions using various
 * methods. To incorporate into implementations use {@link #register(Adapter)}.
 */
public abstract class AbstractAdapterRegistry implements AdapterRegistry {

  /**
   * Specify an {@link Adapter} class for registration.
   * @param adapter an {@link Adapter} class
   * @param provides the type to be adapted to
   * @param adaptable the type to be adapted from
   */
  public final <I, C> void register(final Class<?> adapter, Class<I> provides, Class<C> adaptable) {
    // All overloads lead to register(Adapter), which subclasses implement and which decides where
    // adapters are stored.
    register(new JAdapter(adapter, provides, adaptable));
  }

  /**
   * Here JAdapter takes the types from adapterClass rather than from arguments.
   */
  public void register(Class<?> adapterClass) {
    register(new JAdapter(adapterClass));
  }

  /**
   * Register a {@link Transformer} for the registry with specified from and to types.
   * This transformer will transform objects of the {@code from} type into the {@code to}
   * type.
   * @param adapter transformer from the object
   * @param provides target type of transformation
   * @param context type that needs transforming
   */
  public final <I, C> void register(Transformer<I, C> adapter, Class<I> provides, Class<C> context) {
    // Wrapping the transformer lets it be stored and found like any other Adapter.
    register(new SimpleAdapter<I, C>(adapter).from(context).to(provides));
  }

  /**
   * Register additional {@link Adapter}s.
   * @param adapters adapters to register
   */
  public void registerAdapters(Iterable<Adapter<?,?>> adapters) {
    for (Adapter<?, ?> adapter : adapters) {
      register(adapter);
    }
  }

  /**
   * register(a) resolves to the single-adapter overload, not back to this varargs one, so this
   * loop does not recurse.
   */
  public void register(final Adapter<?,?>... adapter) {
    for (Adapter<?,?> a : adapter) {
      register(a);
    }
  }
}
