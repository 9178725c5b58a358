// Stand-in for the Google Mobile Ads native ad (see GoogleMobileAds.kt): its texts alone.
package com.google.android.gms.ads.formats

class UnifiedNativeAd(val headline: String, val body: String)
