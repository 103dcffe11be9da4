// Stand-in for the Yandex Mobile Ads SDK's RewardData.
package com.monetization.ads.base.model.reward;

public class RewardData {
}
