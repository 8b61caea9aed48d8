// Stand-in for Facebook Audience Network (an ad service, not served at version 6): every request answers no fill.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports no fill to a request's listener later, on the main thread, as the network would.
 */
class NoFill {
    static void report(final Ad ad, final AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
        }
    }
}
