// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveAdViewVideoContentController.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdViewVideoContentController {
}
