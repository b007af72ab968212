// Stands in for App Inventor's RetValManager, the channel that carries results and errors back to
// the App Inventor companion: that is another program, not run here, so the error is only logged.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

/** Return channel to the companion (stand-in: logs what it would send). */
public final class RetValManager {
    private RetValManager() {
    }

    public static void sendError(String error) {
        Log.e("RetValManager", "error for the companion: " + error);
    }
}
