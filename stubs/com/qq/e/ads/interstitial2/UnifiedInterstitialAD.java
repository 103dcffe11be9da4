// Stand-in for the GDT ad SDK's UnifiedInterstitialAD.
package com.qq.e.ads.interstitial2;

import java.util.Map;

public class UnifiedInterstitialAD {
    Map<String, Object> ext;

    public Map<String, Object> getExt() {
        return ext;
    }
}
