/*
 * Contract for resolving a service by type, and optionally also by bean name.
 */
package org.lorrilor.servicelookup;

public interface ServiceLookupDelegate {
	public <T> T lookupService(Class<T> requiredType);
	public <T> T lookupService(Class<T> requiredType, String beanName);
}
