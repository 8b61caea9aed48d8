// Stand-in for Facebook Audience Network (an ad service, not served at version 6): every request answers no fill.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
