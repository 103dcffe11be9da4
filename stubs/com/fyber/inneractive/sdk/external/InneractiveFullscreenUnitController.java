// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveFullscreenUnitController.
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenUnitController {
}
