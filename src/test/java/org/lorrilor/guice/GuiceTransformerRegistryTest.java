/*
 * Binds one JAdapter into a Guice set of Adapters and adapts through GuiceTransformerRegistry. It
 * checks both the adapted value and that Guice injected members into the object the adapter
 * created.
 */
package org.lorrilor.guice;

import static org.junit.Assert.*;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.multibindings.Multibinder;

import org.junit.Test;
import org.lorrilor.Adapter;
import org.lorrilor.JAdapter;
import org.lorrilor.Fixtures.Person;

public class GuiceTransformerRegistryTest {

  /** Built from a String by its adapter; Guice then fills the injector. */
  public static class Member implements Person {
    @Inject
    Injector injector;
    private final String name;

    public Member(String name) {
      this.name = name;
    }

    public String name() {
      return name;
    }
  }

  @Test
  public void adaptsWithBoundAdaptersAndInjectsTheResult() {
    Injector injector = Guice.createInjector(new AbstractModule() {
      @Override
      protected void configure() {
        // Binding Adapter.class as a Multibinder set is how the adapter reaches the injector-built
        // registry.
        Multibinder.newSetBinder(binder(), Adapter.class).addBinding().toInstance(new JAdapter<Person, String>(Member.class));
      }
    });
    // The registry is taken from the injector, so it uses the bound adapter set.
    Member member = (Member)injector.getInstance(GuiceTransformerRegistry.class).transform("Ada", Person.class);
    assertEquals("Ada", member.name());
    // Member is built by its constructor, yet its @Inject field still holds this injector, so the
    // registry injects results after adapting.
    assertSame(injector, member.injector);
  }
}
