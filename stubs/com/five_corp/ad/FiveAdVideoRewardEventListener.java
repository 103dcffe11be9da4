// Stand-in for the Five ad SDK's FiveAdVideoRewardEventListener.
package com.five_corp.ad;

public interface FiveAdVideoRewardEventListener {
}
