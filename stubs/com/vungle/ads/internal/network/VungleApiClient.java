// Stand-in for the Vungle SDK's VungleApiClient.
package com.vungle.ads.internal.network;

public class VungleApiClient {
}
