package org.lorrilor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.lorrilor.adapters.Adapters;
import org.lorrilor.adapters.AutoConfigAdapter;
import org.lorrilor.exceptions.AdaptationException;
import org.lorrilor.registry.TransformerRegistry;

/**
 * This class provides auto-configuration for an adapter when provided with
 * a factory class.
 * 
 * JAdapter uses its transformer if one has been specified or resolved before.
 * Otherwise it attempts one of several invocation strategies on the factory
 * class and keeps a transformer for the one that succeeds:
 * 
 * 1) A constructor taking (C, TransformerRegistry). This is useful if the
 * class needs to use other peer transformers for sub-elements.
 * ...or...
 * 2) A constructor taking (C).
 * ...or...
 * 3) A no-arg constructor. The instance is then used as a Transformer, as an
 * I with an injection method taking C, or as a factory with a method taking
 * C and returning I.
 * ...or...
 * 4) A varargs constructor "new SomeAdapter(C from, Object... ignored)", which
 * is called with the context and null.
 * 
 * Unless declared, I and C are determined from the factory class's interface
 * and constructors.
 */
public class JAdapter<I, C> 
	extends AutoConfigAdapter<I, C> {
	
	/**
	 * Null until supplied or stored by a successful invoker; being transient, it is left out of
	 * Java serialization, so a deserialized adapter searches the factory again.
	 */
	private transient Transformer<I, C> transformer;
	/**
	 * Passed as the second argument to (C, TransformerRegistry) constructors, both when resolving
	 * and on each later call; null when no registry was given.
	 */
	private transient TransformerRegistry transformers;
	
	/**
	 * Leaves factory, types and registry unset for bean-style setup through setFactory, setFrom
	 * and setTo.
	 */
	public JAdapter() {
		super(null);
	}
	public JAdapter(TransformerRegistry transformers) {
		super(null);
		this.transformers = transformers;
	}
	
	/**
	 * With to and from declared, AutoConfigAdapter never infers them.
	 */
	public JAdapter(Class<?> adapter, Class<I> to, Class<C> from) {
		super(adapter);
		to(to);
		from(from);
	}
	
	public JAdapter(Class<?> adapter, Class<I> to, Class<C> from, TransformerRegistry transformers) {
		super(adapter);
		to(to);
		from(from);
		this.transformers = transformers;
	}
		
	public JAdapter(Class<?> adapter) {
		super(adapter);
	}
	
	/**
	 * doTransform delegates straight to this transformer and never consults a factory.
	 */
	public JAdapter(Transformer<I, C> transformer) {
		super(null);
		this.transformer = transformer;
	}
	
	public JAdapter(Transformer<I, C> transformer, TransformerRegistry transformers) {
		super(null);
		this.transformer = transformer;
		this.transformers = transformers;
	}
	
	public JAdapter(Class<?> adapterClass, TransformerRegistry transformers) {
		super(adapterClass);
		this.transformers = transformers;
	}
	
	/**
	 * Order matters: the invokers follow the numbered strategies in the class comment. The first
	 * three find their constructor with getConstructor, which throws NoSuchMethodException when
	 * that exact public signature is absent.
	 */
	@SuppressWarnings("unchecked")
	Query<Callable<I, C>> invokers = new Query<Callable<I, C>>(new Callable[]{
		new SingleArgInjectionInvoker(),
		new SingleArgInvoker(),
		new NoArgInvoker(),
		new VarArgInvoker()});
	
	/**
	 * Reached through AbstractAdapter.transform only when the context is not already an instance
	 * of the to() class.
	 */
	public I doTransform(C context, Type type) {
		if (transformer != null) {
			return transformer.transform(context);
		} 

		try {
			return invokers.xor(NoSuchMethodException.class).call(context);
		} catch (SecurityException e) {
			// Every exception other than SecurityException is wrapped in a RuntimeException.
			throw new AdaptationException("Constructor should be public", e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Constructor lookups need a concrete Class, so a parameterized C is rejected here.
	 */
	private Class<?> getFromClass() {
		Type from = from();
		if (from instanceof Class)
			return (Class<?>)from;
		else
			throw new IllegalArgumentException("C must be a Class");
	}
	
	/**
	 * Strategy 1: the public (C, TransformerRegistry) constructor builds the result.
	 */
	private final class SingleArgInjectionInvoker 
			implements Callable<I, C> {
		public I call(C context) throws Exception {
			Constructor<?> constructor =
				getFactory().getConstructor(getFromClass(), TransformerRegistry.class);
			Object result =  constructor.newInstance(context, transformers);
			// Adapters.isInstance is false for a null result or a to() that is not a plain Class,
			// so both throw.
			if (Adapters.isInstance(result, to())) {
				// Later calls reuse this constructor, reading the registry field at call time.
				transformer = new SingleArgInjectionTransformer((Constructor<I>)constructor);
				return (I)result;
			} else {
				throw new AdaptationException("Adapter is of incorrect type");
			}
		}
	}
	
	/**
	 * SingleArgInvoker calls the factory class with single argument
	 * constructor.
	 */
	private final class SingleArgInvoker
			implements Callable<I, C> {
		public I call(C context) throws Exception {
			Constructor<?> constructor =
				getFactory().getConstructor(getFromClass());
			Object result =  constructor.newInstance(context);
			if (Adapters.isInstance(result, to())) {
				transformer = new SingleArgTransformer<I, C>((Constructor<I>)constructor);
				return (I)result;
			} else {
				throw new AdaptationException("Adapter is of incorrect type");
			}
		}
	}
	
	/**
	 * NoArgInvoker calls a constructor then loops through each of the available
	 * methods to find a suitable injection method, or a transform method.
	 */
	private final class NoArgInvoker 
			implements Callable<I, C> {
		public I call(C context) throws Exception {
			Constructor<?> constructor = getFactory().getConstructor();
			Object self = constructor.newInstance();
			
			
			// This one object becomes the stored transformer, so any state it keeps is shared by
			// every later call.
			if (self instanceof Transformer) {
				@SuppressWarnings("unchecked")
				Transformer<I, C> t = (Transformer<I, C>)self;
				I result = t.transform(context);
				
				if (Adapters.isInstance(result, to())) {
					transformer = t;
					return result;
				} else {
					throw new AdaptationException("Transformer is not suitable for this adapter. " +
							"Expected: " + to() + ", got " + (result == null ? null : result.getClass()));
				}
				
			} else if (Adapters.isInstance(self, to())) {
				
				// The first declared one-parameter method accepting the context is the injector;
				// getDeclaredMethods lists only the factory's own methods, in no set order.
				@SuppressWarnings("unchecked")
				I i = (I)self;
				for (Method m : getFactory().getDeclaredMethods()) {
					Class<?>[] types = m.getParameterTypes();
					
					if ((types.length == 1) && types[0].isInstance(context)) {
						m.invoke(i, context);
						// Later calls inject into a fresh instance, not this one.
						transformer = new InjectionMethodTransformer<I, C>(getFactory().getConstructor(), m);
						return i;
					}
				}
				throw new AdaptationException("No suitable injection method");
				
			} else  {
				// A method qualifies when its one parameter accepts the context and its return
				// type is assignable to the to() class, e.g. create(C) returning I.
				for (Method m : self.getClass().getDeclaredMethods()) {
					Class<?>[] types = m.getParameterTypes();
					
					if ((types.length == 1) &&
						types[0].isInstance(context) &&
						(Adapters.isInstance(m.getReturnType(), to()))) {						

						Object result = m.invoke(self, context);
						// A null or wrong-typed return moves the search on to the next method.
						if (Adapters.isInstance(result, to())) {
							transformer = new FactoryMethodTransformer(getFactory().getConstructor(), m);
							return (I)result;
						}
					}
				}
				throw new AdaptationException("No suitable factory method found");
			}
		}
	}
	
	/**
	 * VarArgInvoker calls a varargs two arg constructor.
	 */
	private final class VarArgInvoker 
			implements Callable<I, C> {
		/**
		 * Strategy 4: the first public two-parameter varargs constructor whose first parameter
		 * accepts C decides; a wrong-typed result throws rather than trying others.
		 */
		public I call(C context) throws Exception {
			for (Constructor<?> c : getFactory().getConstructors()) {
				Class<?>[] types = c.getParameterTypes();
				if (c.isVarArgs() &&
					types[0].isAssignableFrom(getFromClass()) &&
					(types.length == 2)) {
					// The second argument is the varargs array itself, so the constructor receives
					// null, not an empty array.
					Object result = c.newInstance(context, null);
					
					if (Adapters.isInstance(result, to())) {
						transformer = new VarArgTransformer((Constructor<I>)c);
						return (I)result;
					} else {
						throw new AdaptationException("Adapter is of incorrect type");
					}
				}
			}
			throw new AdaptationException("Unable to find any suitalbe constructor");
		}
		
	}

	/**
	 * Each call makes a fresh factory through the no-arg constructor and returns its method's
	 * result; reflective failures, including exceptions thrown inside the method, become
	 * AdaptationException.
	 */
	class FactoryMethodTransformer
			implements Transformer<I, C> {
		Method method;
		Constructor constructor;
		
		FactoryMethodTransformer(Constructor constructor, Method method) {
			this.method = method;
			this.constructor = constructor;
		}
		
		public I transform(C context) {
			try {
				Object instance = constructor.newInstance();
				return (I)method.invoke(instance, context);
			} catch (IllegalArgumentException e) {
				throw new AdaptationException("failed to create instance", e);
			} catch (InstantiationException e) {
				throw new AdaptationException("failed to create instance", e);
			} catch (IllegalAccessException e) {
				throw new AdaptationException("failed to create instance", e);
			} catch (InvocationTargetException e) {
				throw new AdaptationException("failed to create instance", e);
			}
		}
	}
	
	/**
	 * Each call constructs a new I, passes the context to the injection method and returns that
	 * instance.
	 */
	protected static class InjectionMethodTransformer<I, C>
			implements Transformer<I, C> {
		Method method;
		Constructor constructor;
		
		InjectionMethodTransformer(Constructor constructor, Method method) {
			this.method = method;
			this.constructor = constructor;
		}
		
		public I transform(C context) {
			try {
				Object instance = constructor.newInstance();
				method.invoke(instance, context);
				return (I)instance;
			} catch (IllegalArgumentException e) {
				throw new AdaptationException("failed to create instance", e);
			} catch (InstantiationException e) {
				throw new AdaptationException("failed to create instance", e);
			} catch (IllegalAccessException e) {
				throw new AdaptationException("failed to create instance", e);
			} catch (InvocationTargetException e) {
				throw new AdaptationException("failed to create instance", e);
			}
		}
	}
	
	/**
	 * Public and static, so other adapters can also wrap a one-argument constructor.
	 */
	public static class SingleArgTransformer<I, C>
			implements Transformer<I, C> {
		Constructor<I> constructor;
		
		public SingleArgTransformer(Constructor<I> constructor) {
			this.constructor = constructor;
		}
		public I transform(C item) {
			try {
				return constructor.newInstance(item);
			} catch (Exception e) {
				throw new AdaptationException("SingleArgTransformer failed to create instance", e);
			}
		}
	}
	
	/**
	 * Passes whatever registry the outer adapter holds at call time.
	 */
	class SingleArgInjectionTransformer
			implements Transformer<I, C> {
		Constructor<I> constructor;
		
		public SingleArgInjectionTransformer(Constructor<I> constructor) {
			this.constructor = constructor;
		}
		public I transform(C item) {
			try {
				return constructor.newInstance(item, transformers);
			} catch (Exception e) {
				throw new AdaptationException("SingleArgTransformer failed to create instance", e);
			}
		}
	}
	
	class VarArgTransformer
			implements Transformer<I, C> {
		Constructor<I> constructor;
		
		public VarArgTransformer(Constructor<I> constructor) {
			this.constructor = constructor;
		}
		public I transform(C item) {
			try {
				return constructor.newInstance(item, null);
			} catch (Exception e) {
				throw new AdaptationException("SingleArgTransformer failed to create instance", e);
			}
		}
	}
	
	public static<I, C>  JAdapter<I, C> NEW(
			Class<?> adapter,
			Class<I> provides,
			Class<C> context) {
		return new JAdapter<I, C>(adapter, provides, context);
	}
	
	public Transformer<I, C> getTransformer() {
		return transformer;
	}
	
	/**
	 * Setting null makes the next doTransform search the factory again.
	 */
	public void setTransformer(Transformer<I, C> transformer) {
		this.transformer = transformer;
	}
	
	/**
	 * Widens the protected setter to public; a transformer already stored is not cleared and keeps
	 * being used.
	 */
	@Override
	public void setFactory(Class<?> factory) {
		super.setFactory(factory);
	}
	
	public void setFrom(Class<?> from) {
		from(from);
	}
	
	public void setTo(Class<?> to) {
		to(to);
	}
	
	/**
	 * True once a transformer is supplied or found; doTransform then no longer touches the
	 * factory.
	 */
	public boolean resolved() {
		return transformer != null;
	}
}
