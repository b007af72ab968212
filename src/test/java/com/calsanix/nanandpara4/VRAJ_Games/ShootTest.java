/*
 * Tests the shoot screen under Robolectric, starting each one through the full activity lifecycle
 * and then checking what the screen built and how it reacts to Back, dispatched events, handler
 * failures, REPL blocks and its form-environment procedures. The runtime's static globals (the
 * current form and the REPL flag) and ShadowLog.stream are shared by every test, so a test that
 * changes them sets them back or overwrites them before relying on them. Alerts are checked and
 * closed through assertAlertEndsScreen, and Back through pressBackClosesScreen.
 */
package com.calsanix.nanandpara4.VRAJ_Games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** One test a job of the screen, each started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class ShootTest {
    /**
     * The page WebViewer1 is expected to load once the screen has started or been rebuilt.
     */
    private static final String GAME_URL = "https://gemioli.com/thesaloon/html5/gemioli/";
    /**
     * Searched for in each logged line, because the AdMob component logs the ad unit with every ad
     * request.
     */
    private static final String AD_UNIT = "ca-app-pub-0000000000000000/0000000000";

    /**
     * setup() drives create, start and resume, so onCreate has already run $define and dispatched
     * Initialize when this returns.
     */
    private static shoot start() {
        return Robolectric.buildActivity(shoot.class).setup().get();
    }

    /**
     * string->symbol interns, so two calls with one name give the same object, which the
     * assertSame checks rely on.
     */
    private static SimpleSymbol symbol(String name) {
        return misc.string$To$Symbol(name);
    }

    /**
     * Null while nothing has been loaded into the viewer's WebView.
     */
    private static String loadedUrl(WebViewer viewer) {
        return shadowOf(viewer.getView()).getLastLoadedUrl();
    }

    /** Checks the runtime error alert, then ends the screen with its one button. */
    private static void assertAlertEndsScreen(shoot screen, String title, String message) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(alert).getTitle().toString());
        assertEquals(message, shadowOf(alert).getMessage().toString());
        assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertFalse(screen.isFinishing());
        // The button's listener calls finish(); idling the main looper lets any work the click
        // posted run before finishing is checked.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /**
     * Presses Back with the runtime's form cleared, so that the handler's setThisForm shows that
     * the handler ran, rather than Android's default back, which would also finish the screen.
     */
    private static void pressBackClosesScreen(shoot screen) {
        runtime.$Stthis$Mnform$St = null;
        screen.onBackPressed();
        assertSame(screen, runtime.$Stthis$Mnform$St);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void startRequestsTheAdThenLoadsTheGame() {
        List<String> urlAtAdRequest = new ArrayList<>();
        // Other log output is discarded; only lines naming the ad unit record the URL loaded at
        // that moment.
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                if (line.contains(AD_UNIT)) {
                    urlAtAdRequest.add(loadedUrl(shoot.shoot.WebViewer1));
                }
            }
        };
        shoot screen = start();
        // Unhooks the recorder so later tests do not write into this test's list.
        ShadowLog.stream = null;
        assertEquals("shoot", screen.getTitle().toString());
        assertFalse(screen.getActionBar().isShowing());
        // The form environment binds each component's name to the same object as the screen's
        // field.
        assertSame(screen.WebViewer1, screen.lookupInFormEnvironment(symbol("WebViewer1")));
        assertSame(screen.AdMob1, screen.lookupInFormEnvironment(symbol("AdMob1")));
        // Exactly one request, made while nothing was loaded yet (null), followed by the game URL
        // at the end, shows that the ad was requested before the game was loaded.
        assertEquals(1, urlAtAdRequest.size());
        assertEquals(null, urlAtAdRequest.get(0));
        assertEquals(GAME_URL, loadedUrl(screen.WebViewer1));
    }

    @Test
    public void backClosesTheScreen() {
        pressBackClosesScreen(start());
    }

    @Test
    public void dispatchRunsOnlyTheHandlerOfTheComponentBoundToTheName() throws Throwable {
        shoot screen = start();
        // The shoot BackPressed handler is not run when the dispatching component is WebViewer1
        // instead of the screen.
        assertFalse(screen.dispatchEvent(screen.WebViewer1, "shoot", "BackPressed", new Object[0]));

        // A handler bound under Button1$Click is not run, whether or not Button1 is bound, and the
        // screen stays open.
        EventDispatcher.registerEventForDelegation(screen, "Button1", "Click");
        screen.addToFormEnvironment(symbol("Button1$Click"), screen.shoot$BackPressed);
        assertFalse(EventDispatcher.dispatchEvent(screen, "Click"));
        screen.addToFormEnvironment(symbol("Button1"), screen);
        assertFalse(EventDispatcher.dispatchEvent(screen, "Click"));
        assertFalse(screen.isFinishing());

        // A string where the component belongs fails matching on the first argument and surfaces
        // as WrongType naming argument 1.
        WrongType wrongComponent = assertThrows(WrongType.class,
                () -> screen.dispatchEvent.apply4("shoot", "shoot", "BackPressed", new Object[0]));
        assertTrue(wrongComponent.getMessage(), wrongComponent.getMessage().contains("argument 1 "));
        // With the screen as the component the handler runs, answers TRUE and closes the screen.
        assertEquals(Boolean.TRUE, screen.dispatchEvent.apply4(screen, "shoot", "BackPressed", new Object[0]));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failingHandlerIsReportedAndLeftUnhandled() {
        shoot screen = start();
        EventDispatcher.registerEventForDelegation(screen, "shoot", "ErrorOccurred");
        // Registered as the screen's ErrorOccurred handler, it always throws, so dispatch reports
        // the event as unhandled.
        screen.addToFormEnvironment(symbol("shoot$ErrorOccurred"), new Procedure() {
            @Override
            public Object applyN(Object[] args) {
                throw new IllegalStateException("handler failed");
            }
        });
        assertFalse(EventDispatcher.dispatchEvent(screen, "ErrorOccurred"));
        // The failure shows as a "Runtime Error" alert carrying the exception's message.
        assertAlertEndsScreen(screen, "Runtime Error", "handler failed");
    }

    @Test
    public void processExceptionShowsTheErrorType() throws Throwable {
        shoot screen = start();
        // The error type of a YailRuntimeError becomes the alert's title.
        screen.process$Mnexception.apply1(new YailRuntimeError("Select list item: index too large", "List Error"));
        assertAlertEndsScreen(screen, "List Error", "Select list item: index too large");
    }

    @Test
    public void replAppliesBlocksToTheRunningScreen() {
        shoot screen = start();
        WebViewer first = screen.WebViewer1;
        // With the REPL flag set and the form pointing at the running screen, a fresh instance's
        // run() applies its blocks to that screen.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        runtime.$Stthis$Mnform$St = screen;
        try {
            new shoot().run();
        } finally {
            // Restored even on failure so later tests see FALSE.
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
        // The blocks built a new WebViewer1, rebound its name and registered Initialize again,
        // which loads the game.
        assertNotSame(first, screen.WebViewer1);
        assertSame(screen.WebViewer1, screen.lookupInFormEnvironment(symbol("WebViewer1")));
        assertTrue(EventDispatcher.dispatchEvent(screen, "Initialize"));
        assertEquals(GAME_URL, loadedUrl(screen.WebViewer1));
        pressBackClosesScreen(screen);
    }

    @Test
    public void formProceduresRunThroughTheFrame() throws Throwable {
        shoot screen = start();
        SimpleSymbol score = symbol("score");
        screen.add$Mnto$Mnform$Mnenvironment.apply2(score, 42);
        // With a default given, a bound name gives its value (42) and an unbound one gives the
        // default ("none").
        assertEquals(42, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(score));
        assertEquals(42, screen.lookup$Mnin$Mnform$Mnenvironment.apply2(score, "none"));
        assertEquals("none", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("lives"), "none"));
        WrongType notSymbol = assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply1("score"));
        assertTrue(notSymbol.getMessage(), notSymbol.getMessage().contains("argument 1 "));

        // The parts' names are joined into one interned symbol; a string part is rejected with
        // WrongType.
        assertSame(symbol("WebViewer1"), shoot.symbolAppend$V(new Object[] { symbol("WebViewer"), symbol("1") }));
        assertThrows(WrongType.class, () -> shoot.symbolAppend$V(new Object[] { symbol("WebViewer"), "1" }));
    }
}
