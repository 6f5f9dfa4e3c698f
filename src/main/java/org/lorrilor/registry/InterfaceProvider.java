package org.lorrilor.registry;

/**
 * Definition of a registry interface provider.
 */
public interface InterfaceProvider {

  /**
   * Using the supplied interfaces, infer additional interfaces that can be provided.
   *
   * @param interfaces interfaces that we wish to add
   * @return the inferred interfaces
   */
  Class<?>[] interfaces(final Class<?>... interfaces);
}
