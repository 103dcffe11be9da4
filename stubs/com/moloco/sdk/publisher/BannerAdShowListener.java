// Stand-in for the Moloco SDK's BannerAdShowListener.
package com.moloco.sdk.publisher;

public interface BannerAdShowListener {
}
