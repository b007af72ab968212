// Replaces Kawa 1's kawa.standard.require for this screen: the only Kawa served lacks the calling
// convention that the screen is compiled against.
package kawa.standard;

import gnu.expr.ModuleInfo;

/** (require module): the module's one instance. */
public class require {
    public static Object find(String className) throws ReflectiveOperationException {
        return ModuleInfo.find(className);
    }
}
