// A stand-in for the Google Mobile Ads SDK, which is not served here: an ad service that never
// fills, with just the members this app calls.
package com.google.android.gms.ads;

/** Told of an ad's events; no ad ever loads here, so onAdLoaded is never called. */
public class AdListener {
    public void onAdLoaded() {
    }
}
