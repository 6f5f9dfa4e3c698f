/*
 * Covers TransientAdapterRegistry, which only does single-hop adaptation. It covers registration
 * by class, by class with explicit types, by Transformer and by adapter instances, and lookup of a
 * generic target. It also covers TransitiveAdapterRegistry chaining through intermediate types,
 * replacing its adapters, and coping with the Label and Back cycle.
 */
package org.lorrilor.registry;

import static org.junit.Assert.*;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.lorrilor.Adapter;
import org.lorrilor.JAdapter;
import org.lorrilor.Transformer;
import org.lorrilor.Fixtures.*;
import org.lorrilor.adapters.SimpleAdapter;
import org.lorrilor.exceptions.AdaptationException;

public class RegistryTest {

  @Test
  public void transientRegistryAdaptsInOneHop() {
    TransientAdapterRegistry registry = new TransientAdapterRegistry();
    registry.register(PersonRecord.class);
    registry.register(Label.class, Named.class, Person.class);
    Transformer<Person, Number> numbered = number -> new PersonRecord("No " + number);
    // A plain Transformer needs its to and from types passed in, since a lambda carries none of
    // its own.
    registry.register(numbered, Person.class, Number.class);
    registry.register(new JAdapter<Sized, Named>(Size.class), new JAdapter<Person, Named>(Back.class));

    assertEquals("Ada", registry.transform("Ada", Person.class).name());
    // An Integer matches the Number source, giving "No 7".
    assertEquals("No 7", registry.transform(7, Person.class).name());
    assertEquals("Dr Ada", registry.transform(new PersonRecord("Ada"), Named.class).label());
    // The source is already a Named, so one hop through Size gives the length of "Dr Ada", which
    // is 6.
    assertEquals(6, registry.transform(new Label(new PersonRecord("Ada")), Sized.class).size());
    // Back turns the Named back into a Person whose name is "Dr Ada".
    assertEquals("Dr Ada", registry.transform(new Label(new PersonRecord("Ada")), Person.class).name());
    Person person = new PersonRecord("Bob");
    // A source that is already the target type comes back as the same object.
    assertSame(person, registry.transform(person, Person.class));

    assertThrows(AdaptationException.class, () -> registry.transform(new Object(), Person.class));
    // String to Named needs two hops, through PersonRecord and then Label, so the single-hop
    // registry fails.
    assertThrows(AdaptationException.class, () -> registry.transform("Ada", Named.class));
  }

  @Test
  public void aGenericTargetIsFoundFromTheSourcesInterfaces() {
    TransientAdapterRegistry registry = new TransientAdapterRegistry();
    // An anonymous subclass's generic superclass is the parameterised type ArrayList<String>,
    // which is used as the adapter's target.
    Type names = new ArrayList<String>() {}.getClass().getGenericSuperclass();
    Transformer<List<String>, Person> name = person -> new ArrayList<String>(List.of(person.name()));
    registry.register(new SimpleAdapter<List<String>, Person>(name).from(PersonRecord.class).to(names));

    // Employee is not a PersonRecord but does share its Person interface, and the assertion
    // expects the adapter to serve it and to match the raw ArrayList target.
    assertEquals(List.of("Grace"), registry.transform(new Employee(), ArrayList.class));
  }

  @Test
  public void transitiveRegistryChainsWhenTheMiddleComesLast() {
    TransitiveAdapterRegistry registry = new TransitiveAdapterRegistry();
    registry.register(new JAdapter<Person, String>(PersonRecord.class), new JAdapter<Sized, Named>(Size.class));
    registry.register(Label.class);

    // "Ada" becomes a Person, then Label gives "Dr Ada", and Size gives 6. Label is registered
    // last, yet the chain still forms.
    assertEquals(6, registry.transform("Ada", Sized.class).size());
    // "Dr Bob1" has length 7.
    assertEquals(7, registry.transform(new PersonRecord("Bob1"), Sized.class).size());
    // interfaces lists Person and every interface reachable from it through the registered
    // adapters.
    assertEquals(Set.of(Person.class, Named.class, Sized.class), Set.of(registry.interfaces(Person.class)));

    // setAdapters replaces all earlier adapters, leaving only Label.
    registry.setAdapters(List.<Adapter<?, ?>>of(new JAdapter<Named, Person>(Label.class)));
    assertEquals("Dr Ada", registry.transform(new PersonRecord("Ada"), Named.class).label());
    // With PersonRecord's adapter gone, nothing turns a String into a Person.
    assertThrows(AdaptationException.class, () -> registry.transform("Ada", Named.class));
  }

  @Test
  public void transitiveRegistryAdaptsWithACycle() {
    TransitiveAdapterRegistry registry = new TransitiveAdapterRegistry();
    for (Class<?> adapter : Arrays.asList(Label.class, Back.class, PersonRecord.class, Size.class)) {
      registry.register(adapter);
    }
    // Label and Back adapt back and forth, and the search still ends with the String to Person to
    // Named chain.
    assertEquals("Dr Ada", registry.transform("Ada", Named.class).label());
    assertEquals("Dr Ada", registry.transform(new Label(new PersonRecord("Ada")), Person.class).name());
    assertEquals(6, registry.transform("Ada", Sized.class).size());
  }
}
