// Replaces Kawa 1's kawa.lang.Promise for this screen: the only Kawa served lacks the calling
// convention that the screen is compiled against.
package kawa.lang;

import gnu.mapping.Procedure;

/** (delay ...): a thunk that runs once, when first forced, and then keeps its value. */
public class Promise {
    private Procedure thunk;
    private Object value;

    public Promise(Procedure thunk) {
        this.thunk = thunk;
    }

    public Object force() throws Throwable {
        if (thunk != null) {
            value = thunk.apply0();
            thunk = null;
        }
        return value;
    }
}
