// Stand-in for the Moloco SDK's FullscreenAd.
package com.moloco.sdk.publisher;

public class FullscreenAd {
}
