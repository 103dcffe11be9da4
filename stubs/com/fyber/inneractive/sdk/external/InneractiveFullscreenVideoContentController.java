// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveFullscreenVideoContentController.
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenVideoContentController extends InneractiveContentController {
}
