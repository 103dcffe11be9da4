// Stand-in for the Fyber Marketplace (Inneractive) SDK's InneractiveFullscreenAdEventsListener.
package com.fyber.inneractive.sdk.external;

public interface InneractiveFullscreenAdEventsListener {
}
