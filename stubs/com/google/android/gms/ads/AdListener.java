package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdListener (no registry serves the SDK here): the two callbacks the
 * app overrides, empty by default.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
