// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveFullscreenAdEventsListenerAdapter.
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenAdEventsListenerAdapter {
}
