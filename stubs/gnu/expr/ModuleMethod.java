// Replaces Kawa 1's gnu.expr.ModuleMethod for this screen: the only Kawa served lacks the calling
// convention that the screen is compiled against.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

/**
 * A procedure that its frame runs by selector. numArgs packs the arity: the low 12 bits are the
 * minimum count, the bits from 12 up the maximum (-1 there: any number).
 */
public class ModuleMethod extends Procedure {
    /** Marks a match result that names the argument of the wrong type in its low bits. */
    private static final int WRONG_TYPE = 0xFFF40000;

    public final int selector;
    private final ModuleBody module;
    private final Object name;
    private final int numArgs;

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
        this.name = name;
        this.numArgs = numArgs;
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        int max = numArgs >> 12;
        if (args.length < (numArgs & 0xFFF) || (max >= 0 && args.length > max)) {
            throw new IllegalArgumentException(this + " called with " + args.length + " arguments");
        }
        int count = max < 0 ? -1 : args.length;
        CallContext ctx = CallContext.getInstance();
        // Three arguments go to matchN here; Kawa's ModuleMethod has match3 and apply3 for them.
        int code = switch (count) {
            case 0 -> module.match0(this, ctx);
            case 1 -> module.match1(this, args[0], ctx);
            case 2 -> module.match2(this, args[0], args[1], ctx);
            case 4 -> module.match4(this, args[0], args[1], args[2], args[3], ctx);
            default -> module.matchN(this, args, ctx);
        };
        if ((code & ~0xFFF) == WRONG_TYPE) {
            int argument = code & 0xFFF;
            throw new WrongType(new ClassCastException(), toString(), argument, args[argument - 1]);
        }
        if (code < 0) {
            throw ModuleBody.unknown(this);
        }
        return switch (count) {
            case 0 -> module.apply0(this);
            case 1 -> module.apply1(this, args[0]);
            case 2 -> module.apply2(this, args[0], args[1]);
            case 4 -> module.apply4(this, args[0], args[1], args[2], args[3]);
            default -> module.applyN(this, args);
        };
    }

    @Override
    public String toString() {
        return name == null ? "#<procedure>" : name.toString();
    }
}
