/*
 * Builds a two-hop chain in a transitive registry. Neither adapter alone turns a String into a
 * Citation, but the registry chains String to Author to Citation.
 */
import org.lorrilor.registry.TransitiveAdapterRegistry;

/**
 * Registers two adapters, String to Author and Author to Citation, and adapts a String over
 * both hops.
 */
public class Example {

	public interface Author {
		String name();
	}

	public interface Citation {
		String cite();
	}

	public static void main(String[] args) {
		TransitiveAdapterRegistry registry = new TransitiveAdapterRegistry();
		registry.register(name -> () -> name, Author.class, String.class);
		registry.register(author -> () -> author.name() + " (1936)", Citation.class, Author.class);
		// The first adapter wraps "Alan Turing" as an Author and the second appends " (1936)", so
		// this prints "Alan Turing (1936)".
		System.out.println(registry.transform("Alan Turing", Citation.class).cite());
	}
}
