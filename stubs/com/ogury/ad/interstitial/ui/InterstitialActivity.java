// Stand-in for the Ogury SDK's InterstitialActivity.
package com.ogury.ad.interstitial.ui;

public class InterstitialActivity {
}
