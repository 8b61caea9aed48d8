// Stand-in for Google Mobile Ads (an ad service): every request answers no fill.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
