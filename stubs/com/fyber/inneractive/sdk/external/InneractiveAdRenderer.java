// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveAdRenderer.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRenderer {
}
