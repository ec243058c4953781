// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: nothing is fetched.
// loadAd makes the ad ready at once; show() opens a plain dialog in its place, and closing that
// dialog calls the listener's onAdClosed.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) { this.context = context; }
    /**
     * The id is ignored, so loadAd works without one; the library's loadAd refuses to run until
     * the id is set.
     */
    public void setAdUnitId(String adUnitId) {}
    public void loadAd(AdRequest request) { loaded = true; }
    public boolean isLoaded() { return loaded; }
    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void show() {
        loaded = false;
        new AlertDialog.Builder(context).setMessage("Interstitial ad stand-in").setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> { if (listener != null) listener.onAdClosed(); }).show();
    }
}
