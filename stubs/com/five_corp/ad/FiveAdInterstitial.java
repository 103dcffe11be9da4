// Stand-in for the Five ad SDK's FiveAdInterstitial.
package com.five_corp.ad;

public class FiveAdInterstitial {
}
