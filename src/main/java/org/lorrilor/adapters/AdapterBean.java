/*
 * Bean-style setters that forward C and T classes to AbstractAdapter's from and to.
 */
package org.lorrilor.adapters;

public abstract class AdapterBean<T, F> 
		extends AbstractAdapter<T, F> {

	public void setFrom(Class<F> from) {
		from(from);
	}
	
	public void setTo(Class<T> to) {
		to(to);
	}
}
