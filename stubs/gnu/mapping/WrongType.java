// Replaces Kawa 1's gnu.mapping.WrongType for this screen: the only Kawa served lacks the calling
// convention that the screen is compiled against.
package gnu.mapping;

/** Raised when an argument of a procedure is not of the type it takes. */
public class WrongType extends RuntimeException {
    public WrongType(ClassCastException cause, String procedure, int argument, Object value) {
        super(procedure + ": argument " + argument + " has the wrong type: " + value, cause);
    }
}
