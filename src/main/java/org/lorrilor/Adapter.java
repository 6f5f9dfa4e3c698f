package org.lorrilor;

import java.lang.reflect.Type;

/**
 * The Adapter interface provides a contract for transforming objects between F
 * and T. It also provides an interface for self describing.
 * @param <T> The type of object this adapter produces.
 * @param <F> the Type of object this adapter accepts.
 */
public interface Adapter<T, F>  extends Transformer<T, F> {
	/**
	 * 
	 * @return a full qualified typed description of F.
	 */
	Type from();
	
	/**
	 * 
	 * @return a full qualified typed description of T.
	 */
	Type to();
}
