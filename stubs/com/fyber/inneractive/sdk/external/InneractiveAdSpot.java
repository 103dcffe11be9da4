// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveAdSpot.
package com.fyber.inneractive.sdk.external;

import com.fyber.inneractive.sdk.c.f;

/**
 * Getters return package-private fields that default to null.
 */
public class InneractiveAdSpot {
    InneractiveAdRequest currentProcessedRequest;
    f adContent;
    InneractiveUnitController selectedUnitController;

    public InneractiveAdRequest getCurrentProcessedRequest() {
        return currentProcessedRequest;
    }

    public f getAdContent() {
        return adContent;
    }

    public InneractiveUnitController getSelectedUnitController() {
        return selectedUnitController;
    }
}
