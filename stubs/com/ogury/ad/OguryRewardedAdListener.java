// Stand-in for the Ogury SDK's OguryRewardedAdListener.
package com.ogury.ad;

public interface OguryRewardedAdListener {
}
