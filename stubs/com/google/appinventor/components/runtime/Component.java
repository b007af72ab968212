// Replaces App Inventor's Component for this screen: no registry serves the App Inventor runtime.
package com.google.appinventor.components.runtime;

/** What every component and every form is. */
public interface Component {
    /** The form that handles this component's events: the one that holds it, or the form itself. */
    HandlesEventDispatching getDispatchDelegate();
}
