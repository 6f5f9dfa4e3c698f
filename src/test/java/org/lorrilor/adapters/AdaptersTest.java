/*
 * Checks the three ways a ReflectiveAdapter learns its types: from generic arguments, from an
 * @Adapter annotation, or from the adapter class's interface and constructor. It also checks
 * SimpleAdapter with and without a Transformer.
 */
package org.lorrilor.adapters;

import static org.junit.Assert.*;

import org.junit.Test;
import org.lorrilor.Fixtures.*;
import org.lorrilor.annotations.Adapter;
import org.lorrilor.exceptions.AdapterConfigurationException;

public class AdaptersTest {

	/** Two interfaces: only the annotation gives its types. */
	@Adapter(from = String.class, to = Person.class)
	public record Tagged(String name) implements Person, Named {
		public String label() {
			return name;
		}
	}

	@Test
	public void reflectiveAdapterTakesItsTypesThreeWays() {
		// The empty braces make an anonymous subclass, so the type arguments Person and String
		// stay readable at runtime.
		ReflectiveAdapter<Person, String> generic = new ReflectiveAdapter<Person, String>(PersonRecord.class) {};
		assertEquals("Ada", generic.transform("Ada").name());

		// Tagged implements both Person and Named, so its interfaces alone do not fix the target.
		// The annotation's to and from settle it.
		ReflectiveAdapter<Person, String> annotated = new ReflectiveAdapter<Person, String>(Tagged.class);
		assertEquals(Person.class, annotated.to());
		assertEquals(String.class, annotated.from());
		assertEquals("Ada", annotated.transform("Ada").name());

		// Label's single interface gives Named as the target, and its constructor parameter gives
		// Person as the source.
		ReflectiveAdapter<Named, Person> plain = new ReflectiveAdapter<Named, Person>(Label.class);
		assertEquals(Named.class, plain.to());
		assertEquals(Person.class, plain.from());
		assertEquals("Dr Ada", plain.transform(new PersonRecord("Ada")).label());

		// TwoWays has two one-argument constructors, so construction fails at once rather than at
		// transform time.
		assertThrows(AdapterConfigurationException.class, () -> new ReflectiveAdapter<Person, String>(TwoWays.class));
	}

	@Test
	public void simpleAdapterWrapsATransformer() {
		SimpleAdapter<Person, String> adapter = new SimpleAdapter<Person, String>(PersonRecord::new);
		adapter.setFrom(String.class);
		adapter.setTo(Person.class);
		assertEquals(String.class, adapter.from());
		assertEquals("Ada", adapter.transform("Ada").name());

		Person person = new PersonRecord("Bob");
		SimpleAdapter<Person, Object> empty = new SimpleAdapter<Person, Object>();
		empty.setTo(Person.class);
		// Without a Transformer, a source that is already of the target type is returned as the
		// same object.
		assertSame(person, empty.transform(person));
		// A String is not a Person, and with no Transformer this throws
		// UnsupportedOperationException.
		assertThrows(UnsupportedOperationException.class, () -> empty.transform("Ada"));
	}
}
