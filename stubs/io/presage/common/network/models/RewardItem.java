// Stand-in for the Presage (Ogury) SDK's RewardItem.
package io.presage.common.network.models;

public class RewardItem {
}
