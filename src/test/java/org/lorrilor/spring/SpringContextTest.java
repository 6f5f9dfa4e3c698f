/*
 * Loads a Spring XML context and adapts through the SpringAdapterRegistry it defines. It checks
 * the Card prototype, a woven employee bean and ServiceLookup answering from the context. It also
 * builds a registry from adapter classes without any context.
 */
package org.lorrilor.spring;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.lorrilor.Fixtures.*;
import org.lorrilor.registry.TransitiveAdapterRegistry;
import org.lorrilor.servicelookup.ServiceLookup;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SpringContextTest {

    private static ClassPathXmlApplicationContext context() {
        // Every test builds its own context from this classpath file and closes it through
        // try-with-resources.
        return new ClassPathXmlApplicationContext("org/lorrilor/spring/context.xml");
    }

    @Test
    public void namespaceRegistryAdaptsAndWeaves() {
        try (ClassPathXmlApplicationContext context = context()) {
            SpringAdapterRegistry registry = context.getBean(SpringAdapterRegistry.class);
            assertEquals("Ada", registry.transform("Ada", Person.class).name());
            assertEquals("Dr Bob", registry.transform(new PersonRecord("Bob"), Named.class).label());
            Card card = (Card)registry.transform("Ada", Sized.class);
            // The expected "Card of Dr Ada" is the title set in the context followed by the label
            // that fill copied in.
            assertEquals("Card of Dr Ada", card.text);
            // Each adaptation yields a new Card, so the bean is not shared between calls.
            assertNotSame(card, registry.transform("Ada", Sized.class));

            // The employee bean answers as a Named through Label, giving "Dr Grace".
            assertEquals("Dr Grace", ((Named)context.getBean("employee")).label());
        }
    }

    @Test
    public void serviceLookupAnswersFromTheContext() {
        // Clearing the delegate first ensures the message check is not affected by a context from
        // another test.
        ServiceLookup._setServiceLookupDelegate(null);
        assertEquals("ServiceLookup has not been initialised",
                assertThrows(RuntimeException.class, () -> ServiceLookup.lookupService(Person.class)).getMessage());
        // Building the context is what installs the Spring delegate, so lookups after this line
        // answer from it.
        try (ClassPathXmlApplicationContext context = context()) {
            assertSame(context.getBean("adapters"), ServiceLookup.lookupService(SpringAdapterRegistry.class));
            assertSame(context.getBean("employee"), ServiceLookup.lookupService(Person.class, "employee"));
        }
    }

    @Test
    public void adapterClassesBecomeAdapters() {
        SpringAdapterRegistry registry = new SpringAdapterRegistry(new TransitiveAdapterRegistry());
        registry.setAdapterClasses(List.of(PersonRecord.class, Label.class));
        // setAdapterClasses turns each class into an adapter, allowing String to Person to Named.
        assertEquals("Dr Ada", registry.transform("Ada", Named.class).label());
    }
}
