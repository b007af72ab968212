// Replaces App Inventor's YAIL runtime module for this screen: no registry serves the App Inventor
// runtime. The screen requires it as a Kawa module and calls its procedures as static members.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import kawa.standard.Scheme;

/**
 * What the compiled blocks call: components are named by symbols and found in the environment of
 * the form the blocks work on, so the same blocks serve the app and the companion's REPL.
 */
public class runtime implements Runnable {
    /** TRUE only when the screen's blocks are sent from the companion (the REPL). */
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St;
    /** The form the blocks work on. */
    public static Form $Stthis$Mnform$St;
    /** The primitive behind "close screen". */
    public static Procedure close$Mnscreen;

    /** Sets the globals up the first time; the screen runs the module more than once. */
    @Override
    public void run() {
        if (close$Mnscreen == null) {
            $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
            close$Mnscreen = new Procedure() {
                @Override
                public Object applyN(Object[] args) {
                    $Stthis$Mnform$St.finish();
                    return null;
                }
            };
        }
    }

    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    public static void initRuntime() {
        setThisForm();
    }

    /** Sets the component's property to the value coerced to the property's type. */
    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
        // Coerces only text and boolean; other types pass unchanged, unlike the YAIL runtime,
        // which coerces every known type or signals an error.
        switch (type.toString()) {
            case "text":
                value = String.valueOf(value);
                break;
            case "boolean":
                value = Boolean.valueOf(String.valueOf(value));
                break;
        }
        return namedPart(component, property).apply1(value);
    }

    public static Object callComponentMethod(Object componentName, Object methodName, LList args, LList types) throws Throwable {
        // types is ignored; the YAIL runtime coerces each argument first.
        return Scheme.apply.apply2(namedPart(componentName, methodName), args);
    }

    public static Object callYailPrimitive(Procedure primitive, LList args, LList types, String name) throws Throwable {
        return Scheme.apply.apply2(primitive, args);
    }

    public static void addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
        formEnvironment().put(name, value);
    }

    /** Builds a component sent from the REPL into the running form, then applies its properties. */
    public static Object addComponentWithinRepl(Object containerName, Object typeName, Object componentName, Object initThunk) throws Throwable {
        Object component = Invoke.make.apply2(typeName, formEnvironment().get((Symbol) containerName));
        SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, componentName, component);
        addToCurrentFormEnvironment((Symbol) componentName, component);
        return Scheme.applyToArgs.apply1(initThunk);
    }

    /** The public method of that name of the component bound to componentName. */
    private static Procedure namedPart(Object componentName, Object name) throws Throwable {
        return (Procedure) GetNamedPart.getNamedPart.apply2(formEnvironment().get((Symbol) componentName), name);
    }

    /** The environment that the current form's screen declares as form-environment. */
    private static Environment formEnvironment() throws Throwable {
        return (Environment) SlotGet.field.apply2($Stthis$Mnform$St, "form$Mnenvironment");
    }
}
