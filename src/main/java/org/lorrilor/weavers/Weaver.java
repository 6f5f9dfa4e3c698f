package org.lorrilor.weavers;

/**
 * Factory interface for creating proxies for a bean
 *
 */
public interface Weaver {

    /**
     * Returns either the bean itself or a proxy that stands in for it.
     */
    public <T> T weave(T bean);
}
