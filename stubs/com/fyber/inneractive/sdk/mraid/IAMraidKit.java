// Stand-in for the Fyber Marketplace (Inneractive) SDK's IAMraidKit.
package com.fyber.inneractive.sdk.mraid;

public class IAMraidKit {
}
