package com.calsanix.nanandpara4.VRAJ_Games;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the screen as Android does, with Robolectric as the host, and prints what it
 * shows. Named so that the normal test run leaves it out; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShootLauncher {
    @Test
    public void launch() {
        // Sends android.util.Log output to the console, so AdMob's logged ad request is printed
        // with the rest.
        ShadowLog.stream = System.out;
        shoot screen = Robolectric.buildActivity(shoot.class).setup().get();
        System.out.println("title: " + screen.getTitle());
        System.out.println("title bar showing: " + screen.getActionBar().isShowing());
        // Robolectric records the last URL given to the WebView; null means none was loaded.
        System.out.println("WebViewer1 loaded: " + shadowOf(screen.WebViewer1.getView()).getLastLoadedUrl());
    }
}
