// Stand-in for the Tapjoy SDK's TJPlacementData.
package com.tapjoy;

/**
 * Getters return fields defaulting to null.
 */
public class TJPlacementData {
    String placementName;
    String url;
    String httpResponse;

    public String getPlacementName() {
        return placementName;
    }

    public String getUrl() {
        return url;
    }

    public String getHttpResponse() {
        return httpResponse;
    }
}
