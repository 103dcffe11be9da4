// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveAdViewUnitController.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdViewUnitController {
    InneractiveAdSpot adSpot;

    public InneractiveAdSpot getAdSpot() {
        return adSpot;
    }
}
