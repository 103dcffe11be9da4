// Stand-in for the Presage (Ogury) SDK's InterstitialActivity.
package io.presage.interstitial.ui;

public class InterstitialActivity {
}
