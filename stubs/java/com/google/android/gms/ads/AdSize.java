// Stand-in for Google Mobile Ads (an ad service): every request answers no fill.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
