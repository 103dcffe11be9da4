// Stand-in for the Ogury SDK's OguryReward.
package com.ogury.ad;

public class OguryReward {
}
