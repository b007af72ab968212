// Replaces Kawa 1's gnu.mapping.Symbol for this screen: the only Kawa served lacks the calling
// convention that the screen is compiled against.
package gnu.mapping;

/** A Scheme symbol; it prints as its name. */
public class Symbol {
    private final String name;

    public Symbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
