// Stand-in for Facebook Audience Network (an ad service, not served at version 6): every request answers no fill.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Empty here, whereas the real call starts an ad request.
     */
    @Override
    public void loadAd() {
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        NoFill.report(this, config.listener);
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /**
     * Fixed false here; the real SDK returns true after a load.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
