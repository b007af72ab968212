// Stands in for App Inventor's AdMob banner: an ad service is not rebuilt here, and this machine
// has no network. It takes the ad unit and logs each ad request, so a run can see it.
package com.google.appinventor.components.runtime;

import android.util.Log;

/** An ad banner on the form (stand-in: requests are logged, no ad is fetched or shown). */
public class AdMob implements Component {
    private final Form container;
    private String adUnitId;

    public AdMob(Form container) {
        this.container = container;
    }

    @Override
    public HandlesEventDispatching getDispatchDelegate() {
        return container;
    }

    public void AdUnitID(String id) {
        adUnitId = id;
    }

    public void LoadAd() {
        Log.i("AdMob", "ad requested for unit " + adUnitId);
    }
}
