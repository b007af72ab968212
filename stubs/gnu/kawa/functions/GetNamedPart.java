// Replaces Kawa 1's gnu.kawa.functions.GetNamedPart for this screen: the only Kawa served lacks the
// calling convention that the screen is compiled against.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** (object:name): the object's public method of that name, as a procedure. */
public class GetNamedPart extends Procedure {
    public static final GetNamedPart getNamedPart = new GetNamedPart();

    @Override
    public Object applyN(Object[] args) {
        final Object object = args[0];
        final String name = args[1].toString();
        return new Procedure() {
            /** Calls the method of that name that takes as many arguments as it is given. */
            @Override
            public Object applyN(Object[] methodArgs) throws Throwable {
                // Takes the first same-named method of that arity; Kawa also weighs argument
                // types.
                for (Method method : object.getClass().getMethods()) {
                    if (method.getName().equals(name) && method.getParameterCount() == methodArgs.length) {
                        try {
                            return method.invoke(object, methodArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                }
                throw new NoSuchMethodException(object.getClass().getName() + "." + name);
            }
        };
    }
}
