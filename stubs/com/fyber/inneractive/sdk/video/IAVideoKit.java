// Stand-in for the Fyber Marketplace (Inneractive) SDK's IAVideoKit.
package com.fyber.inneractive.sdk.video;

public class IAVideoKit {
}
