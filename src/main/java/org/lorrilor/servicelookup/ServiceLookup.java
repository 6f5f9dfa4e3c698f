/*
 * Holds one process-wide ServiceLookupDelegate in a static field and forwards typed lookups, with
 * or without a name, to it. The delegate must be set before any lookup, because until then every
 * lookup throws a RuntimeException.
 */
package org.lorrilor.servicelookup;

public class ServiceLookup {

	static private ServiceLookupDelegate delegate = null;
	
	static public void _setServiceLookupDelegate(ServiceLookupDelegate delegate) {
		ServiceLookup.delegate = delegate;
	}
	
	static public ServiceLookupDelegate _getServiceLookupDelegate() {
		return delegate;
	}
	
	static public <T> T lookupService(Class<T> type) {
		if (delegate == null) {
			throw new RuntimeException("ServiceLookup has not been initialised");
		}
		return delegate.lookupService(type);
	}
	
	static public <T> T lookupService(Class<T> type, String name) {
		if (delegate == null) {
			throw new RuntimeException("ServiceLookup has not been initialised");
		}
		return delegate.lookupService(type, name);
	}
}
