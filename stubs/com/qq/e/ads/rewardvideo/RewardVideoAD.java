// Stand-in for the GDT ad SDK's RewardVideoAD.
package com.qq.e.ads.rewardvideo;

import java.util.Map;

public class RewardVideoAD {
    int rewardAdType;
    Map<String, String> exts;

    public static class ADListenerAdapter {
    }

    public int getRewardAdType() {
        return rewardAdType;
    }

    public Map<String, String> getExts() {
        return exts;
    }
}
