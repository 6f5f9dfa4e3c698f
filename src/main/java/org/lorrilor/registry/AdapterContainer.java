package org.lorrilor.registry;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import org.lorrilor.Adapter;
import org.lorrilor.exceptions.AdaptationException;
import org.lorrilor.graph.Graph;

/**
 * Abstract definition of a collection of {@link Adapter}s. These are used as a 
 * registry of adapters.
 *
 * @param <A> adapter class
 */
public abstract class AdapterContainer<A> implements InterfaceProvider {

  /** a table of explicit type mappings */
  private Graph<Type, A> graph;

  /** a table of implicit type mappings (where we seek inheritance hierarchies) */
  private Graph<Type, A> implicitGraph;

  /**
   * Both graphs are keyed target type to source type: graph holds declared pairs, and
   * implicitGraph also holds interface-derived pairs.
   */
  protected AdapterContainer() {
    this(new Graph<Type, A>(), new Graph<Type, A>());
  }

  protected AdapterContainer(Graph<Type, A> graph, Graph<Type, A> implicitGraph) {
    this.graph = graph;
    this.implicitGraph = implicitGraph;
  }

  /**
   * Replacing both graphs drops every earlier registration; no entries are copied over.
   */
  protected final void setGraphs(Graph<Type, A> graph, Graph<Type, A> implicitGraph) {
    this.graph = graph;
    this.implicitGraph = implicitGraph;
  }

  /**
   * Inserts the specified adapters into the container, for
   * later use.
   * 
   * @param adapters a vararg of adapters
   */
  protected final void register(Adapter<?, ?>... adapters) {
    for (Adapter<?, ?> adapter : adapters) {
      // Insert to/from
      Type typeTo = adapter.to();
      Type typeFrom = adapter.from();

      // Types are stored by raw class because lookups use getClass() results, which carry no type
      // arguments.
      if (typeTo instanceof ParameterizedType) {
        typeTo = ((ParameterizedType)typeTo).getRawType();
      }

      if (typeFrom instanceof ParameterizedType) {
        typeFrom = ((ParameterizedType)typeFrom).getRawType();
      }
      // create the adapter
      final A t = insertAdapter(adapter);

      // Edges run from target to source, matching findAdapter's get(type, klass).
      graph.insert(typeTo, typeFrom, t);
      implicitGraph.insert(typeTo, typeFrom, t);

      /* enter into the graph the interfaces implemented by typeTo */
      if (typeTo instanceof Class<?>) {
        final Class<?> toClass = (Class<?>)typeTo;
        // Only interfaces declared directly on typeTo are used; super-interfaces and superclass
        // interfaces are not walked.
        for (Class<?> to : toClass.getInterfaces()) {
          implicitGraph.insert(to, typeFrom, t);
          /* link these endpoints to the interfaces implemented by typeFrom,
           * giving a many to many mapping between the interfaces of both ends
           */
          if (typeFrom instanceof Class<?>) {
            // Example: two target interfaces and three source interfaces give 2 * (1 + 3 * 2) = 14
            // implicit inserts.
            final Class<?> fromClass = (Class<?>)typeFrom;
            for (Class<?> from : fromClass.getInterfaces()) {
              implicitGraph.insert(typeTo, from, t);
              implicitGraph.insert(to, from, t);
            }
          }
        }
      }
    }
  }

  /**
   * Creates the entry stored in the graphs for an adapter.
   * 
   * @param adapter the adapter to store
   * @return the stored entry
   */
  protected abstract A insertAdapter(Adapter<?, ?> adapter);

  /**
   * Given a specified context, and a class {@code type} that we want to
   * adapt to, this method will attempt to discover an {@link Adapter} that
   * can perform the adaption. If no {@code Adapter} could be found, an
   * {@link AdaptationException} is thrown.
   * <p>
   * Note that several {@code Adapter}s may be found, but only the first 
   * found will be returned.
   * 
   * @param context the object to transform
   * @param type the class that we want to transform to
   * @return the {@code Adapter} found
   */
  protected final <U, V> A findAdapter(U context, Class<V> type) {
    // context must be non-null, because getClass() throws otherwise.
    Class<?> klass = context.getClass();
    A t = null;
    // Walks the superclass chain from the most specific class, so a subclass match wins over an
    // ancestor's. Each lookup also creates empty graph rows for unseen types.
    while (t == null && klass != null) {
      // first attempt to find a transformer directly
      t = graph.get(type, klass);
      if (t == null) // now try to find an implicit class.
        t = implicitGraph.get(type, klass);
      // attempt to find a transformer from the interfaces of this class
      if (t == null) {
        // Only interfaces declared directly on each class are tried, in declaration order, and the
        // first match wins.
        for (Class<?> iface : klass.getInterfaces()) {
          t = implicitGraph.get(type, iface);
          if (t != null) break;
        }
      }
      klass = klass.getSuperclass();
    }

    if (t == null)
      throw new AdaptationException("Did not find any transformer");

    return t;
  }

  /**
   * Using the supplied interfaces, infer additional interfaces that can be provided.
   * <p>
   * Where interfaces are sub-interfaces or are referenced, such interfaces will be
   * returned.
   * 
   * @param ifaces the interfaces that we wish to add
   * @return the inferred interfaces
   */
  public final Class<?>[] interfaces(final Class<?>... ifaces) {
    // The set removes duplicates; the order of the returned array is unspecified.
    Collection<Class> interfaces = new HashSet<Class>();
    for (Class<?> iface : ifaces) {
      interfaces.add(iface);
      // Yields the target types that iface has edges to; it is empty when iface has no row. A
      // class target still contributes its direct interfaces.
      for (Type type : implicitGraph.to(iface)) {
        if (type instanceof Class<?>) {
          final Class<?> klass = (Class<?>)type;
          if (klass.isInterface()) {
            interfaces.add(klass);
          }
          interfaces.addAll(Arrays.asList(klass.getInterfaces()));
        }
      }
    }
    return interfaces.toArray(new Class[interfaces.size()]);
  }

  /**
   * Simple implementation of an {@link AdapterContainer} that 
   * stores the {@link Adapter}s themselves for later use.
   */
  static protected class SimpleAdapterContainer extends AdapterContainer<Adapter> {

    /**
     * The adapter itself is stored as the graph edge value.
     */
    @Override
    protected Adapter insertAdapter(Adapter<?, ?> adapter) {
      return adapter;
    }
  }
}
