/*
 * Exercises JAdapter on each kind of adapter class: a constructor taking the source plus a
 * registry, a single-argument constructor, a Transformer, an injection method, a factory method
 * and a varargs constructor. It also covers the failure cases. Transformers that keep state across
 * calls show whether one adapter instance is reused.
 */
package org.lorrilor;

import static org.junit.Assert.*;

import org.junit.Test;
import org.lorrilor.Fixtures.*;
import org.lorrilor.adapters.AdapterBuilder;
import org.lorrilor.exceptions.AdaptationException;
import org.lorrilor.exceptions.AdapterConfigurationException;
import org.lorrilor.registry.TransformerRegistry;
import org.lorrilor.registry.TransientAdapterRegistry;

public class JAdapterTest {

	/** Strategy 1, and before strategy 2: it has both constructors. */
	public record Registered(String name, TransformerRegistry registry) implements Person {
		public Registered(String name) {
			// The one-argument form leaves registry null, so a non-null registry after transform
			// shows that the two-argument constructor was chosen.
			this(name, null);
		}
	}

	/** Strategy 3 as a Transformer, counting its calls. */
	public static class Counter implements Transformer<Person, String> {
		private int calls;

		public Person transform(String name) {
			// The pre-increment makes the first call give "Ada1" and the second "Bob2", which is
			// only possible if the same Counter serves both calls.
			return new PersonRecord(name + ++calls);
		}
	}

	/** Strategy 3 as an I with an injection method. */
	public static class Settable implements Person {
		private String name;

		public void use(String name) {
			this.name = name;
		}

		public String name() {
			return name;
		}
	}

	/** Strategy 3 as a factory method. */
	public static class Maker {
		public Person make(String name) {
			return new PersonRecord(name.toUpperCase());
		}
	}

	/** Strategy 4. */
	public static class Spread implements Person {
		private final String name;

		public Spread(String name, Object... ignored) {
			// The test expects "Adanull", so the varargs array reaches this constructor as null
			// and string concatenation prints it as "null".
			this.name = name + ignored;
		}

		public String name() {
			return name;
		}
	}

	@Test
	public void eachStrategyAdaptsAndKeepsItsTransformer() {
		TransformerRegistry registry = new TransientAdapterRegistry();
		JAdapter<Person, String> injected =
			new JAdapter<Person, String>(Registered.class, Person.class, String.class, registry);
		// Registered is built with the registry given to the JAdapter, and resolved() reports true
		// once a transform has run.
		assertSame(registry, ((Registered)injected.transform("Ada")).registry());
		assertTrue(injected.resolved());
		assertSame(registry, ((Registered)injected.transform("Bob")).registry());

		JAdapter<Person, String> single = new JAdapter<Person, String>(PersonRecord.class);
		assertEquals("Ada", single.transform("Ada").name());
		assertEquals(Person.class, single.to());
		assertEquals(String.class, single.from());

		// NEW takes the adapter class and the to and from types explicitly, as the four-argument
		// constructor does.
		JAdapter<Person, String> counter = JAdapter.NEW(Counter.class, Person.class, String.class);
		assertEquals("Ada1", counter.transform("Ada").name());
		assertEquals("Bob2", counter.transform("Bob").name());

		JAdapter<Person, String> settable = JAdapter.NEW(Settable.class, Person.class, String.class);
		assertEquals("Ada", settable.transform("Ada").name());
		assertEquals("Bob", settable.transform("Bob").name());

		JAdapter<Person, String> maker = JAdapter.NEW(Maker.class, Person.class, String.class);
		assertEquals("ADA", maker.transform("Ada").name());
		assertEquals("BOB", maker.transform("Bob").name());

		Adapter<?, ?> spread = new AdapterBuilder<Spread, Person, String>(Spread.class)
			.to(Person.class).from(String.class).build();
		@SuppressWarnings("unchecked")
		Adapter<Person, String> varargs = (Adapter<Person, String>)spread;
		// The builder picks Spread's varargs constructor with only the String supplied, giving
		// "Adanull".
		assertEquals("Adanull", varargs.transform("Ada").name());
		assertEquals("Bobnull", varargs.transform("Bob").name());
	}

	@Test
	public void wrongTypeNoConstructorAndAmbiguousContextFail() {
		// PersonRecord is not a Named, so the cause is AdaptationException. Label needs a Person
		// rather than a String, which fails the same way.
		assertCause(AdaptationException.class, JAdapter.NEW(PersonRecord.class, Named.class, String.class));
		assertCause(AdaptationException.class, JAdapter.NEW(Label.class, Named.class, String.class));
		// TwoWays has two one-argument constructors, and the cause for that is a configuration
		// error rather than an adaptation one.
		assertCause(AdapterConfigurationException.class, new JAdapter<Person, String>(TwoWays.class));
	}

	private static void assertCause(Class<? extends Exception> cause, JAdapter<?, String> adapter) {
		// The failure is expected as a RuntimeException whose cause has exactly the given class,
		// not a subclass.
		assertEquals(cause, assertThrows(RuntimeException.class, () -> adapter.transform("Ada")).getCause().getClass());
	}
}
