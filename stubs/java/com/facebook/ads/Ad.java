// Stand-in for Facebook Audience Network (an ad service, not served at version 6): every request answers no fill.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
