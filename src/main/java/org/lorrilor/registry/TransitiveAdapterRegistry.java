package org.lorrilor.registry;

import java.lang.reflect.Type;

import org.lorrilor.Adapter;
import org.lorrilor.Query;
import org.lorrilor.exceptions.AdaptationException;
import org.lorrilor.graph.Graph;
import org.lorrilor.graph.TransitiveClosure;

/**
 * Implementation of an {@link AdapterRegistry} that
 * allows multi-hop adaptation. Eg;
 * {@code (String -> Byte[] -> Integer)}
 *
 */
public class TransitiveAdapterRegistry extends AbstractAdapterRegistry implements InterfaceProviderRegistry {

  /**
   * Edges are chains of adapters (Query); the TransitiveClosure graphs add composed chains on each
   * insert.
   */
  private QueryAdapterContainer container;

  public TransitiveAdapterRegistry() {
    this(new TransitiveClosure<Type, Adapter<Object, Object>>(),
         new TransitiveClosure<Type, Adapter<Object, Object>>());
  }

  public TransitiveAdapterRegistry(Adapter<?, ?>... adapters) {
    this(new TransitiveClosure<Type, Adapter<Object, Object>>(),
         new TransitiveClosure<Type, Adapter<Object, Object>>(), adapters);
  }

  /**
   * The first closure holds declared edges and the second implicit ones; the adapters are added on
   * top of whatever the closures already contain.
   */
  public TransitiveAdapterRegistry(TransitiveClosure<Type, Adapter<Object, Object>> graph,
                                   TransitiveClosure<Type, Adapter<Object, Object>> implicitGraph,
                                   Adapter<?, ?>... adapters) {
    container = new QueryAdapterContainer(graph, implicitGraph);
    container.register(adapters);
  }

  /**
   * Attempt to transform {@code context} to the specified {@code type}. 
   */
  public <T> T transform(final Object context, final Class<T> type) {
    // An object that is already an instance of type is returned as-is, even when an adapter for
    // that pair is registered.
    if (type.isInstance(context)) {
      return type.cast(context);
    } else {
      /* The query found is a series of adapters, applied in order
       * to reach the requested type.
       */
      final Query<Adapter<Object, Object>> adapters = container.findAdapter(context, type);
      // The first adapter takes the original context, and each output feeds the next adapter.
      Object t = context;
      for (Adapter<Object, Object> adapter : adapters) {
        t = adapter.transform(t);
      }
      // check that the type is correct
      if (type.isInstance(t)) {
        // Checked first because the chain's last output need not be of the requested type, and
        // cast would otherwise throw ClassCastException.
        return type.cast(t);
      } else {
        throw new AdaptationException("Did not find any transformer");
      }
    }
  }

  /**
   * Replace the adapters of this container.
   *
   * @param adapters adapters to register
   */
  public void setAdapters(Iterable<Adapter<?, ?>> adapters) {
    // Fresh graphs discard every earlier registration, including adapters given to the
    // constructor, before re-registering.
    container.setGraphs(new TransitiveClosure<Type, Adapter<Object,Object>>(),
                        new TransitiveClosure<Type, Adapter<Object,Object>>());
    // Goes through register(Adapter), so subclass overrides apply here.
    for (Adapter<?, ?> adapter : adapters)
      register(adapter);
  }

  /**
   * Register an {@code adapter} with this container.
   */
  public void register(Adapter<?, ?> adapter) {
    container.register(adapter);
  }
  
  public Class<?>[] interfaces(Class<?>... interfaces) {
    return container.interfaces(interfaces);
  }
  
  private static class QueryAdapterContainer extends AdapterContainer<Query<Adapter<Object, Object>>> {

    protected QueryAdapterContainer(Graph<Type, Query<Adapter<Object, Object>>> graph,
                                    Graph<Type, Query<Adapter<Object, Object>>> implicitGraph) {
      super(graph, implicitGraph);
    }

    /**
     * Wraps each adapter in a Query so that closure inserts can combine it with others through
     * prepend and append.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected Query<Adapter<Object, Object>> insertAdapter(Adapter adapter) {
      return new Query<Adapter<Object,Object>>(adapter);
    }
  }
}
