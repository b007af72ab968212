// Replaces App Inventor's HandlesEventDispatching for this screen: no registry serves the App
// Inventor runtime.
package com.google.appinventor.components.runtime;

/** A form, which runs the handlers of the events registered with it. */
public interface HandlesEventDispatching {
    /** Runs the handler of componentName's event; answers whether one handled it. */
    boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
