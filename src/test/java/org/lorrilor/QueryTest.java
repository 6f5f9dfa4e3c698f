/*
 * Tests Query.xor's fall-through over proxied Callables, and that append and prepend build new
 * queries without changing their inputs.
 */
package org.lorrilor;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class QueryTest {

	@SuppressWarnings("unchecked")
	private static Callable<String, String> xor(Callable<String, String>... items) {
		// Only NoSuchMethodException is passed over, so the tests below can tell skipped failures
		// from ones that propagate.
		return new Query<Callable<String, String>>(items).xor(NoSuchMethodException.class);
	}

	@Test
	public void xorPassesOverTheNamedExceptionOnly() throws Exception {
		Callable<String, String> skip = a -> { throw new NoSuchMethodException("first"); };
		Callable<String, String> last = a -> { throw new NoSuchMethodException("last"); };
		Callable<String, String> fail = a -> { throw new IllegalStateException(); };
		Callable<String, String> echo = a -> a;

		// skip is passed over and echo returns "x", so fail is never called.
		assertEquals("x", xor(skip, echo, fail).call("x"));
		// fail throws an IllegalStateException, which is not passed over, so it propagates before
		// echo is tried.
		assertThrows(IllegalStateException.class, () -> xor(skip, fail, echo).call("x"));
		// Both items throw the passed-over type, so the last one, whose message is "last", is
		// rethrown.
		assertEquals("last", assertThrows(NoSuchMethodException.class, () -> xor(skip, last).call("x")).getMessage());
	}

	@Test
	public void prependAndAppendLeaveTheQueryUnchanged() {
		Query<String> query = new Query<String>("a");
		Query<String> other = new Query<String>("b");
		assertEquals(List.of("a", "b"), list(query.append(other)));
		assertEquals(List.of("b", "a"), list(query.prepend(other)));
		assertEquals(List.of("a"), list(query));
		assertEquals(List.of("b"), list(other));
	}

	private static List<String> list(Query<String> query) {
		List<String> list = new ArrayList<String>();
		query.forEach(list::add);
		return list;
	}
}
