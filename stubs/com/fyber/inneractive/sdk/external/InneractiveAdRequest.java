// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveAdRequest.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRequest {
    String spotId;

    public String getSpotId() {
        return spotId;
    }
}
