/*
 * Checks that weavers return proxies answering extra interfaces reachable through the registry, or
 * the bean itself when the filter rejects it. It also checks that a woven call rethrows the bean's
 * own exception.
 */
package org.lorrilor.weavers;

import static org.junit.Assert.*;

import org.junit.Test;
import org.lorrilor.Fixtures.*;
import org.lorrilor.registry.TransitiveAdapterRegistry;

public class WeaverTest {

	@Test
	public void beansPassingTheFilterAnswerAdaptableInterfaces() {
		TransitiveAdapterRegistry registry = new TransitiveAdapterRegistry();
		registry.register(Label.class);
		Person ada = new PersonRecord("Ada");

		// The proxy keeps Person's own methods and adds Named, answered by adapting through Label.
		Person woven = new RegistryWeaver(registry).weave(ada);
		assertEquals("Ada", woven.name());
		assertEquals("Dr Ada", ((Named)woven).label());

		ConfigurableWeaver configurable = new ConfigurableWeaver(registry);
		// With no interfaces configured, the bean is returned unchanged.
		assertSame(ada, configurable.weave(ada));
		configurable.setInterfaces(new Class[] {Person.class});
		assertEquals("Dr Ada", ((Named)configurable.weave(ada)).label());

		AnnotationWeaver annotation = new AnnotationWeaver(registry, registry);
		// PersonRecord lacks @Adaptable, so it is returned as is. Employee has the annotation, so
		// it is woven.
		assertSame(ada, annotation.weave(ada));
		assertEquals("Dr Grace", ((Named)annotation.weave(new Employee())).label());
	}

	@Test
	public void wovenCallsThrowTheBeansOwnException() {
		TransitiveAdapterRegistry registry = new TransitiveAdapterRegistry();
		registry.register(Label.class);
		Person woven = new RegistryWeaver(registry).weave(new Person() {
			public String name() {
				throw new IllegalStateException("no name");
			}
		});
		// Both the bean's own method and the adapted Named call surface the IllegalStateException
		// itself, not a wrapper.
		assertThrows(IllegalStateException.class, woven::name);
		assertThrows(IllegalStateException.class, ((Named)woven)::label);
	}
}
