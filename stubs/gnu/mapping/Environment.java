// Replaces Kawa 1's gnu.mapping.Environment for this screen: the only Kawa served lacks the calling
// convention that the screen is compiled against.
package gnu.mapping;

import java.util.HashMap;
import java.util.Map;

/**
 * A named table of bindings. Symbols are interned, so they are matched by identity.
 */
public class Environment {
    private final String name;
    private final Map<Symbol, Object> bindings = new HashMap<>();

    private Environment(String name) {
        this.name = name;
    }

    public static Environment make(String name) {
        return new Environment(name);
    }

    public void put(Symbol symbol, Object value) {
        bindings.put(symbol, value);
    }

    public boolean isBound(Symbol symbol) {
        return bindings.containsKey(symbol);
    }

    /**
     * Unbound symbols give null here; Kawa throws instead.
     */
    public Object get(Symbol symbol) {
        return bindings.get(symbol);
    }

    @Override
    public String toString() {
        return "#<environment " + name + ">";
    }
}
