// Replaces Kawa 1's gnu.mapping.Values for this screen: the only Kawa served lacks the calling
// convention that the screen is compiled against.
package gnu.mapping;

import gnu.lists.Consumer;

/** Multiple values; the screen only needs the empty one, which procedures return for "nothing". */
public class Values {
    public static final Values empty = new Values();

    /** Writes a result to the consumer; no values write nothing. */
    public static void writeValues(Object value, Consumer out) {
        if (value != empty) {
            out.writeObject(value);
        }
    }
}
