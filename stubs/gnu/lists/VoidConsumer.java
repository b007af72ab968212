// Replaces Kawa 1's gnu.lists.VoidConsumer for this screen: the only Kawa served lacks the calling
// convention that the screen is compiled against.
package gnu.lists;

/** A consumer that drops what it gets, for bodies whose values nobody prints. */
public class VoidConsumer implements Consumer {
    public static final VoidConsumer instance = new VoidConsumer();

    @Override
    public void writeObject(Object value) {
    }
}
