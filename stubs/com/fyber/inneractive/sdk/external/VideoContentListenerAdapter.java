// Stand-in for the Fyber Marketplace (Inneractive) SDK's VideoContentListenerAdapter.
package com.fyber.inneractive.sdk.external;

public class VideoContentListenerAdapter {
}
