// Replaces Kawa 1's gnu.mapping.CallContext for this screen: the only Kawa served lacks the calling
// convention that the screen is compiled against.
package gnu.mapping;

import gnu.lists.Consumer;

/**
 * Per-thread state of a call: where output goes, and the arguments a frame's match step accepted
 * for its apply step.
 */
public class CallContext {
    private static final ThreadLocal<CallContext> current = ThreadLocal.withInitial(CallContext::new);

    public Consumer consumer;
    public Object value1;
    public Object value2;
    public Object value3;
    public Object value4;
    public Procedure proc;
    public int pc;

    public static CallContext getInstance() {
        return current.get();
    }
}
