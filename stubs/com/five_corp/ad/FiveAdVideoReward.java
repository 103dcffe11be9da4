// Stand-in for the Five ad SDK's FiveAdVideoReward.
package com.five_corp.ad;

public class FiveAdVideoReward {
}
