// Stand-in for the Vungle SDK's VungleApiClient.
package com.vungle.warren;

public class VungleApiClient {
}
