// Replaces Kawa 1's gnu.kawa.reflect.Invoke for this screen: the only Kawa served lacks the calling
// convention that the screen is compiled against.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/** (make type arg): a new instance of the named class. */
public class Invoke extends Procedure {
    public static final Invoke make = new Invoke();

    /** Uses the public constructor whose one parameter takes the given argument. */
    @Override
    public Object applyN(Object[] args) throws Throwable {
        Class<?> type = Class.forName(args[0].toString());
        // Only one-argument constructors are tried; Kawa's make accepts any count.
        for (Constructor<?> constructor : type.getConstructors()) {
            if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(args[1])) {
                try {
                    return constructor.newInstance(args[1]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(type.getName() + "(" + args[1] + ")");
    }
}
