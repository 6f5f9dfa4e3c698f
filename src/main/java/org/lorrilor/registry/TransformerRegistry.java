package org.lorrilor.registry;

/**
 * Base definition of a transformer registry, which transforms objects
 * using registered {@link org.lorrilor.Adapter}s.
 */
public interface TransformerRegistry {

  <T> T transform(Object context, Class<T> klass);
}
