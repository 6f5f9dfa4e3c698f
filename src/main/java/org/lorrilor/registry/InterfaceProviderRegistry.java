package org.lorrilor.registry;

/**
 * Definition of a registry that can also supply interfaces that
 * have been registered.
 */
public interface InterfaceProviderRegistry extends TransformerRegistry, InterfaceProvider {}
