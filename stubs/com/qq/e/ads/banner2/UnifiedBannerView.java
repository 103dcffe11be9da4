// Stand-in for the GDT ad SDK's UnifiedBannerView.
package com.qq.e.ads.banner2;

public class UnifiedBannerView {
}
