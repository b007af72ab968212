// Replaces Kawa 1's gnu.lists.Consumer for this screen: the only Kawa served lacks the calling
// convention that the screen is compiled against.
package gnu.lists;

/** Where a module body writes the values of its top-level expressions. */
public interface Consumer {
    void writeObject(Object value);
}
