/*
 * Small interfaces and implementations for the tests to adapt between. Each record's single
 * constructor parameter is the source type and its interface is the target. Label and Back form a
 * cycle, TwoWays is deliberately ambiguous, and Card has a setter and a fill method.
 */
package org.lorrilor;

import org.lorrilor.annotations.Adaptable;

/**
 * Types the tests adapt between: String to Person to Named to Sized.
 */
public class Fixtures {

	public interface Person {
		String name();
	}

	public interface Named {
		String label();
	}

	public interface Sized {
		int size();
	}

	/** String to Person, through its one single-arg constructor. */
	public record PersonRecord(String name) implements Person {
	}

	/** Person to Named. */
	public record Label(Person person) implements Named {
		public String label() {
			// For a Person named "Ada" the label is "Dr Ada".
			return "Dr " + person.name();
		}
	}

	/** Named to Sized. */
	public record Size(Named named) implements Sized {
		public int size() {
			// The size is the length of the label, so "Dr Ada" gives 6.
			return named.label().length();
		}
	}

	/** Named to Person, closing a cycle with Label. */
	public record Back(Named named) implements Person {
		public String name() {
			// Back's name is the label itself, so adapting Label(Ada) back to Person gives "Dr
			// Ada".
			return named.label();
		}
	}

	/** Two single-arg constructors leave the context type ambiguous. */
	public static class TwoWays implements Person {
		/**
		 * Both constructors take one argument, so nothing tells which source type is meant.
		 */
		public TwoWays(String name) {
		}

		public TwoWays(Integer number) {
		}

		public String name() {
			return "two";
		}
	}

	/** A prototype bean: title is set as a property, text is filled from a Named. */
	public static class Card implements Sized {
		private String title;
		public String text;

		public void setTitle(String title) {
			this.title = title;
		}

		public void fill(Named named) {
			// title must be set before fill runs, or the text starts with "null".
			text = title + named.label();
		}

		public int size() {
			return text.length();
		}
	}

	@Adaptable
	public static class Employee implements Person {
		public String name() {
			return "Grace";
		}
	}
}
