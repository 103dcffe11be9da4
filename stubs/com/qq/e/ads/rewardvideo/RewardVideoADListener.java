// Stand-in for the GDT ad SDK's RewardVideoADListener.
package com.qq.e.ads.rewardvideo;

public interface RewardVideoADListener {
}
