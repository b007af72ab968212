// Replaces App Inventor's YailRuntimeError for this screen: no registry serves the App Inventor
// runtime.
package com.google.appinventor.components.runtime.errors;

/** An error of the blocks, with the kind of error that the alert shows as its title. */
public class YailRuntimeError extends RuntimeException {
    private final String errorType;

    public YailRuntimeError(String message, String errorType) {
        super(message);
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }
}
