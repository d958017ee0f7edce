// Stand-in for Google Mobile Ads' interstitial: it loads at once and, shown, only logs a line.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static final String TAG = "InterstitialAd";

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // This ignores the unit id and request and succeeds at once, while the real load fetches
        // asynchronously.
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        Log.i(TAG, "interstitial shown over " + activity.getLocalClassName());
    }
}
