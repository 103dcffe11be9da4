// Stand-in for the Yandex Mobile Ads SDK's Reward.
package com.yandex.mobile.ads.rewarded;

public class Reward {
    int amount;
    String type;

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
