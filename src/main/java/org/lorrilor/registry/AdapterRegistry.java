package org.lorrilor.registry;

import org.lorrilor.Adapter;
import org.lorrilor.Transformer;

/**
 * Base definition of a registry, that can also register supplied adapter definitions.
 */
public interface AdapterRegistry extends TransformerRegistry {

  /**
   * Register an adapter definition class.
   * 
   * @param adapter the adapter definition class
   */
  void register(Class<?> adapter);

  /**
   * Register a varargs list of {@link Adapter} instances.
   * 
   * @param adapter variable number of adapter instances
   */
  void register(final Adapter<?, ?>... adapter);

  /**
   * Register an {@link Adapter}
   * 
   * @param definition an {@link Adapter}
   */
  void register(Adapter<?, ?> definition);

  /**
   * Specify an {@link Adapter} class for registration.
   * 
   * @param adapter an {@link Adapter} class
   * @param provides the type to be adapted to
   * @param adaptable the type to be adapted from
   */
  <I, C> void register(final Class<?> adapter, Class<I> provides, Class<C> adaptable);
  /**
   * Register a {@link Transformer} for the registry with specified from and to types.
   * This transformer will transform objects of the {@code from} type into the {@code to}
   * type.
   * 
   * @param adapter a {@link Transformer}
   * @param provides target type of transformation
   * @param context type that needs transforming
   */
  <I, C> void register(Transformer<I, C> adapter, Class<I> provides, Class<C> context);

  /**
   * Register additional {@link Adapter}s.
   * 
   * @param adapters iterable of {@link Adapter} instances
   */
  void registerAdapters(Iterable<Adapter<?, ?>> adapters);
}
