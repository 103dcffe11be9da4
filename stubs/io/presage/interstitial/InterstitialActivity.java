// Stand-in for the Presage (Ogury) SDK's InterstitialActivity.
package io.presage.interstitial;

public class InterstitialActivity {
}
