// Replaces App Inventor's WebViewer for this screen: no registry serves the App Inventor runtime.
// Runs on Android (Robolectric here).
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

/** A web page on the form, shown in an Android WebView. */
public class WebViewer implements Component {
    private final Form container;
    private final WebView webView;
    private String homeUrl;

    public WebViewer(Form container) {
        this.container = container;
        webView = new WebView(container);
        container.$add(webView);
    }

    @Override
    public HandlesEventDispatching getDispatchDelegate() {
        return container;
    }

    public WebView getView() {
        return webView;
    }

    public void HomeUrl(String url) {
        homeUrl = url;
    }

    /** Loads the home page. */
    public void GoHome() {
        webView.loadUrl(homeUrl);
    }
}
