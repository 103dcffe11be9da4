// Stand-in for the Moloco SDK's MolocoAd.
package com.moloco.sdk.publisher;

public class MolocoAd {
}
