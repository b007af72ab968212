// Replaces Kawa 1's gnu.expr.ModuleInfo for this screen: the only Kawa served lacks the calling
// convention that the screen is compiled against.
package gnu.expr;

import java.util.HashMap;
import java.util.Map;

/** Keeps the one instance of each module, so that requiring a module hands out that instance. */
public class ModuleInfo {
    private static final Map<String, Object> instances = new HashMap<>();

    public static synchronized void register(Object module) {
        instances.put(module.getClass().getName(), module);
    }

    /** The registered instance of the named module, made with its no-argument constructor first. */
    public static synchronized Object find(String className) throws ReflectiveOperationException {
        Object module = instances.get(className);
        if (module == null) {
            module = Class.forName(className).getConstructor().newInstance();
            register(module);
        }
        return module;
    }
}
